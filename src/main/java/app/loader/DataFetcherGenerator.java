/*
 * Contract for a step that tries data sources one at a time. startNext reports whether a fetch was
 * started, cancel stops the current fetch, and FetcherReadyCallback receives the outcome or a
 * request to reschedule.
 */
package app.loader;

import androidx.annotation.Nullable;

import app.options.Key;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public interface DataFetcherGenerator {

    boolean startNext();

    void cancel();

    interface FetcherReadyCallback {
        void onDataFetcherReady(
                Key sourceKey,
                @Nullable Object data,
                DataFetcher<?> fetcher,
                DataSource dataSource,
                Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
                                 DataSource dataSource);

        void reschedule();
    }
}
