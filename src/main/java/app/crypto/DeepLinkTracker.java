/*
 * Saves a deep link as a URI string in preferences together with the time it was stored. It also
 * reports whether that stored link is older than the configured DEEP_LINK_MAX_AGE.
 */
package app.crypto;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

public final class DeepLinkTracker {
    public final AppRuntime app;

    // Stores the bundle as a URI (path plus query parameters) together with the time it was stored.
    @WorkerThread
    public final void storeDeepLink(Bundle bundle, String path) {
        this.app.getThreadChecker().checkThread();
        if (!this.app.isDisabled()) {
            String uri;
            // An empty bundle stores nothing, so any earlier link and timestamp stay in place.
            if (bundle.isEmpty()) {
                uri = null;
            } else {
                // An empty path becomes "auto", so bundle {a="1"} with path "" is stored as
                // "auto?a=1".
                String resolvedPath = true == path.isEmpty() ? "auto" : path;
                Uri.Builder builder = new Uri.Builder();
                builder.path(resolvedPath);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                uri = builder.build().toString();
            }
            if (!TextUtils.isEmpty(uri)) {
                this.app.getPreferences().deepLink.set(uri);
                LongPreference timestamp = this.app.getPreferences().deepLinkTimestamp;
                // getClass() only null-checks the clock; the time itself comes from
                // System.currentTimeMillis().
                this.app.clock.getClass();
                timestamp.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * Without a timestamp it reports false. Otherwise, a link stored at 1000, checked at 5000
     * against a limit of 3000 has an age of 4000 and counts as expired.
     */
    public final boolean isDeepLinkExpired() {
        if (!hasDeepLinkTimestamp()) {
            return false;
        }
        this.app.clock.getClass();
        return System.currentTimeMillis() - this.app.getPreferences().deepLinkTimestamp.get() > this.app.config.getLong(null, Registry.DEEP_LINK_MAX_AGE);
    }

    public DeepLinkTracker(AppRuntime app) {
        this.app = app;
    }

    public final boolean hasDeepLinkTimestamp() {
        return this.app.getPreferences().deepLinkTimestamp.get() > 0L;
    }
}
