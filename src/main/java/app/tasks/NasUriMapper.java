/*
 * Turns an optional account value into a Uri: it returns the stored Uri unchanged when the value
 * is null or empty, and otherwise the result of TaskDispatcher.withQueryParameter with the key
 * "nas".
 */
package app.tasks;

import android.net.Uri;
import android.text.TextUtils;

import com.melmemex.player.app.render.ValueMapper;

public final class NasUriMapper implements ValueMapper {
    public final Uri uri;

    public NasUriMapper(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Object apply(Object accountId) {
        // The argument must be a String or null; any other type fails this cast with
        // ClassCastException.
        String authority = (String) accountId;
        return TextUtils.isEmpty(authority) ? uri : TaskDispatcher.withQueryParameter(uri, "nas", authority);
    }
}
