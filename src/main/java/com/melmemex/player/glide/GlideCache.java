/*
 * Points Glide's disk cache at a GlideDisk folder inside the app's external files directory and
 * caps its size at 100 MiB.
 */
package com.melmemex.player.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.melmemex.player.App;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class GlideCache extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder){
        // 1024 * 1024 * 100 = 104,857,600 bytes, the most the LRU disk cache may hold.
        int diskCacheSizeBytes = 1024 * 1024 * 100;
        String cacheDirectoryPath = App.instance.getExternalFilesDir("").getPath() + "/GlideDisk";
        builder.setDiskCache(new DiskLruCacheFactory(cacheDirectoryPath, diskCacheSizeBytes));
    }

}
