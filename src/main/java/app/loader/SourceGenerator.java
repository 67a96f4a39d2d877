/*
 * Fetches data from the helper's load data entries and, once dataToCache has been set, writes that
 * data to the disk cache and reads it back through a DataCacheGenerator. Each startNext first
 * flushes any pending data, then lets an existing cache generator try, and only then starts the
 * next supported source fetcher. Results from the cache generator come back through this class's
 * callback methods. Those methods pass them on to the outer callback with the source fetcher's
 * data source. sourceIndex and loadData persist across calls.
 */
package app.loader;

import android.os.SystemClock;
import android.util.Log;

import app.options.DataSource;
import app.options.FileEncoder;
import app.options.Key;
import com.bumptech.glide.load.data.DataFetcher;
import diskcache.DiskCacheProvider;
import loaders.ModelLoader;
import util.TimeLogger;

import java.util.Collections;
import java.util.Objects;

public final class SourceGenerator implements DataFetcherGenerator, DataFetcherGenerator.FetcherReadyCallback {
    private static final String TAG = "SourceGenerator";

    public final DecodeHelper<?> helper;
    public final FetcherReadyCallback callback;

    public DataCacheGenerator cacheGenerator;

    public volatile ModelLoader.LoadData<?> loadData;
    public DataCacheKey originalKey;
    public Object dataToCache;
    public int sourceIndex;

    public SourceGenerator(DecodeHelper<?> helper, FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        // The pending data is cleared before encoding, so if the write throws, the next call does
        // not try the same data again.
        if (dataToCache != null) {
            Object data = dataToCache;
            dataToCache = null;
            try {
                long startTime = SystemClock.elapsedRealtimeNanos();
                FileEncoder<Object> encoder = helper.getEncoder(data);
                FetchRequest<Object> writeEntry =
                        new FetchRequest<>(encoder, data, helper.options);
                // The key pairs the source key with the signature, just as DataCacheGenerator
                // builds its lookup key, so the entry written here can be found again.
                originalKey =
                        new DataCacheKey(loadData.sourceKey, helper.signature);
                ((DiskCacheProvider) helper.diskCacheProvider).getDiskCache().put(originalKey, writeEntry);

                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Objects.toString(originalKey);
                    data.toString();
                    encoder.toString();
                    TimeLogger.logElapsed(startTime);
                }

            } finally {
                // The source fetcher is cleaned up whether or not the write succeeded.
                loadData.fetcher.cleanup();
            }

            // The new generator looks up only this one source key and reports back to this object.
            cacheGenerator = new DataCacheGenerator(
                    Collections.singletonList(loadData.sourceKey), helper, this);

        }

        // A cache generator that starts keeps control; once it returns false it is discarded and
        // source fetching continues.
        if (cacheGenerator != null && cacheGenerator.startNext()) {
            return true;
        }
        cacheGenerator = null;

        loadData = null;
        boolean started = false;
        // An entry starts if the checker supports its data source or a load path exists for its
        // data class, and sourceIndex advances even past skipped entries. Example: entries [null,
        // x] start x and leave sourceIndex at 2.
        while (!started && sourceIndex < helper.getLoadData().size()) {
            loadData = (ModelLoader.LoadData<?>) helper.getLoadData().get(sourceIndex++);
            if (loadData != null
                    && (helper.sourceChecker.isSupported(loadData.fetcher.getDataSource())
                    || helper.getLoadPath(loadData.fetcher.getDataClass()) != null)) {
                started = true;
                // At most one source fetch is started per call, and its outcome goes through a
                // LoadCallback bound to this load data.
                loadData.fetcher.loadData(helper.priority, new LoadCallback(this, loadData));
            }
        }
        return started;
    }

    @Override
    public void cancel() {
        // The volatile field is read once into a local, so the check and the cancel call use the
        // same value.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }


    // Called from source cache generator.
    @Override
    public void onDataFetcherReady(
            Key sourceKey,
            Object data,
            DataFetcher<?> fetcher,
            DataSource dataSource,
            Key attemptedKey) {
        // Reports the data source of the original fetcher
        callback.onDataFetcherReady(sourceKey, data, fetcher, loadData.fetcher.getDataSource(),
                sourceKey);
    }

    @Override
    public void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
                                    DataSource dataSource) {
        // As on the ready path, failures carry the source fetcher's data source rather than the
        // disk-cache source the cache generator passed in.
        callback.onDataFetcherFailed(attemptedKey, e, fetcher, loadData.fetcher.getDataSource());
    }

    @Override
    public void reschedule() {
        throw new UnsupportedOperationException();
    }
}
