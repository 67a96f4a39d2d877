/*
 * Looks up cached data files for a list of source keys and starts the first fetcher that can load
 * one. For each key, startNext combines it with the helper's signature into a DataCacheKey and
 * queries the disk cache. It then tries the registry's model loaders for the file it found, in
 * order. The fetcher answers through onDataReady or onLoadFailed, which forward to the owning
 * callback tagged as disk-cache data. The indexes persist between calls, so a later startNext
 * resumes with the next loader or key.
 */
package app.loader;

import androidx.annotation.NonNull;
import app.options.DataSource;
import app.options.Key;
import com.bumptech.glide.load.data.DataFetcher;
import diskcache.DiskCacheProvider;
import loaders.ModelLoader;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {

    public final List<Key> cacheKeys;
    public final DecodeHelper<?> helper;
    public final FetcherReadyCallback callback;

    /**
     * Starts at -1 so the first increment in startNext selects key 0.
     */
    public int sourceIndex = -1;

    public List<ModelLoader<File, ?>> modelLoaders;

    public int modelLoaderIndex;

    public volatile ModelLoader.LoadData<?> loadData;

    public File cacheFile;

    public Key sourceKey;

    public DataCacheGenerator(List<Key> cacheKeys, DecodeHelper<?> helper, FetcherReadyCallback cb) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = cb;
    }

    @Override
    public boolean startNext() {
        // Loops until a cache hit yields a loader list with loaders left; a miss moves on to the
        // next key. Example: for keys [a, b] where a is missing and b has a file with 2 loaders,
        // sourceIndex goes 0 then 1 and stops with modelLoaderIndex at 0.
        while (modelLoaders == null || modelLoaderIndex >= modelLoaders.size()) {
            sourceIndex++;
            if (sourceIndex >= cacheKeys.size()) {
                return false;
            }
            Key sourceId = cacheKeys.get(sourceIndex);
            Key originalKey = new DataCacheKey(sourceId, helper.signature);
            cacheFile = ((DiskCacheProvider) helper.diskCacheProvider).getDiskCache().get(originalKey);
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                modelLoaders = helper.context.registry.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        // Each loader is consumed even when it fails, so a loader that builds no data, or has no
        // load path for its data class, is not tried again.
        loadData = null;
        boolean started = false;
        while (!started && modelLoaderIndex < modelLoaders.size()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(
                            cacheFile, helper.width, helper.height, helper.options);
            if (loadData != null && helper.getLoadPath(loadData.fetcher.getDataClass()) != null) {
                started = true;
                // At most one fetcher is started per call, and its result arrives through
                // onDataReady or onLoadFailed.
                loadData.fetcher.loadData(helper.priority, this);
            }
        }
        return started;
    }

    @Override
    public void cancel() {
        // The volatile field is read once into a local, so the null check and the cancel call see
        // the same value.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // The found source key is reported both as the source key and as the attempted key.
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE,
                sourceKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
