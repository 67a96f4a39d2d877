package com.melmemex.player.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.melmemex.player.App;

import diskcache.CacheFolder;
import diskcache.FolderDiskCacheFactory;

import glidemodule.GlideModuleBase;

public class GlideCache extends GlideModuleBase {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder){
        // 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB), the size limit handed to the disk cache
        // factory.
        int diskCacheSizeBytes = 1024 * 1024 * 100;
        // Cache files live in a "GlideDisk" folder under the app's external files directory.
        String cacheDirectoryPath = App.instance.getExternalFilesDir("").getPath() + "/GlideDisk";
        CacheFolder diskCache = new CacheFolder(cacheDirectoryPath);
        builder.i = new FolderDiskCacheFactory(diskCache, diskCacheSizeBytes);
    }
    @Override
    public final void registerComponents(){
        throw null;
    }

}
