/*
 * Collects index and state precondition checks that throw with descriptive messages, plus a
 * coroutine cancellation check. It also resolves a cache directory path, memoized in the static
 * cachePath, and parses an XChaCha20Poly1305 key proto into a KeyWrapper. The index checks share
 * boundsMessage to word their failures, and getCacheDirPath falls back to getOrCreateCacheDir when
 * the external cache dir is missing.
 */
package app.crypto;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

import appcontext.AppContextHolder;
import app.config.ConfigEntry;
import app.config.ConfigOwner;
import logging.Logger;
import app.render.KeyInfo;
import app.render.KeyParser;
import app.render.KeyProto;
import app.render.KeyRegistry;
import app.render.KeyWrapper;
import app.render.ParamsProto;
import app.render.ProtoRegistry;
import app.render.SizedFactory;
import app.text.MessageFormatter;

public final class CommonUtils implements KeyTypeHandler, KeyParser {
    public static String cachePath;
    public static final CommonUtils INSTANCE = new CommonUtils();
    public static final SizedFactory FACTORY = new SizedFactory(2);
    public static final CommonUtils ALT_INSTANCE = new CommonUtils();

    /**
     * Words the message for an index already known to be out of range. A negative index is
     * reported first, then an index that is too large for a non-negative size. A negative size is
     * itself rejected with IllegalArgumentException.
     */
    public static String boundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return FormatUtils.format("%s (%s) must not be negative", str, Integer.valueOf(i));
        } else if (i2 >= 0) {
            return FormatUtils.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            throw new IllegalArgumentException(MessageFormatter.format(26, "negative size: ", i2));
        }
    }

    /**
     * Accepts 0 <= i < size. With size 5, index 5 fails with the "must be less than size" message,
     * whereas checkIndex would let 5 pass.
     */
    public static void checkElementIndex(int i, int i2) {
        String str;
        if (i < 0 || i >= i2) {
            if (i < 0) {
                str = FormatUtils.format("%s (%s) must not be negative", "index", Integer.valueOf(i));
            } else if (i2 >= 0) {
                str = FormatUtils.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
            } else {
                throw new IllegalArgumentException(MessageFormatter.format(26, "negative size: ", i2));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Allows i to equal the size, as for an insertion position: with size 3, indexes 0 through 3
     * pass and 4 throws.
     */
    public static void checkIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException(boundsMessage(i, i2, "index"));
        }
    }

    /**
     * Requires 0 <= start <= end <= size, and the message names the first broken bound in the
     * order start, end, ordering. For example, (2, 1, 5) has both indexes in range, so it reports
     * that end 1 is less than start 2.
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        if (i < 0 || i2 < i || i2 > i3) {
            throw new IndexOutOfBoundsException((i < 0 || i > i3) ? boundsMessage(i, i3, "start index") : (i2 < 0 || i2 > i3) ? boundsMessage(i2, i3, "end index") : FormatUtils.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i)));
        }
    }

    public static void checkState(boolean z, String str) {
        if (!z) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * Returns normally when the context has no Job or the Job is still active. Otherwise it throws
     * the Job's CancellationException.
     */
    public static final void ensureActive(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Returns the app-specific external "cache" files directory, or null when it is unavailable or
     * cannot be created. On first creation it adds a .nomedia marker so media scanners skip it,
     * and a failure to write the marker is ignored.
     */
    public static File getOrCreateCacheDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir("cache");
        Logger.debug("cacheDir:" + externalFilesDir);
        if (externalFilesDir == null) {
            // No external files directory: the caller falls back to the internal cache.
            return null;
        }
        if (!externalFilesDir.exists()) {
            if (!externalFilesDir.mkdirs()) {
                return null;
            }
            try {
                new File(externalFilesDir, ".nomedia").createNewFile();
            } catch (IOException unused) {
            }
        }
        return externalFilesDir;
    }

    /**
     * Computes the path only while cachePath is empty and reuses it afterwards. The order tried is
     * the external cache dir when storage is mounted, then getOrCreateCacheDir, then the internal
     * cache dir, then a hand-built /data/data/<package>/cache path. Any Throwable leaves cachePath
     * as it was, so a later call tries again.
     */
    public static String getCacheDirPath() {
        if (TextUtils.isEmpty(cachePath)) {
            File file = null;
            Context context = AppContextHolder.get();
            try {
                if (Environment.getExternalStorageState().equals("mounted")) {
                    file = context.getExternalCacheDir();
                    if (file == null || !file.exists()) {
                        file = getOrCreateCacheDir(context);
                    }
                }
                if (file == null) {
                    file = context.getCacheDir();
                    if (file == null || !file.exists()) {
                        file = new File("/data/data/" + context.getPackageName() + "/cache");
                    }
                }
                file.getAbsolutePath();
                cachePath = file.getAbsolutePath();
            } catch (Throwable unused) {
            }
        }
        return cachePath;
    }

    /**
     * getClass() throws NullPointerException on null and has no other effect here.
     */
    public static void requireNonNull(Object obj) {
        obj.getClass();
    }

    @Override
    public final Object provideSettings() {
        List registered = Registry.INSTANCE;
        return ((ConfigEntry) ConfigOwner.INSTANCE.Companion.provideSettings()).build();
    }

    /**
     * Accepts only the XChaCha20Poly1305Key type URL and throws IllegalArgumentException for any
     * other. The value bytes are parsed as ParamsProto, with a protobuf parse error rethrown as
     * GeneralSecurityException. Only version 0 is accepted before a KeyWrapper is built from the
     * params.
     */
    @Override
    public final KeysetHandle parseParameters(KeyProto keyProto) throws GeneralSecurityException {
        KeyWrapper keyWrapper;
        KeyInfo keyInfo = KeyRegistry.INSTANCE;
        if (keyProto.value.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            ParamsProto paramsProto;
            try {
                paramsProto = ParamsProto.parseFrom(keyProto.value.getValue(), ProtoRegistry.INSTANCE);
            } catch (InvalidProtocolBufferException e2) {
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e2);
            }
            if (paramsProto.getVersion() == 0) {
                keyWrapper = new KeyWrapper(KeyRegistry.parseKeyParams(keyProto.value.getParams()));
                return keyWrapper;
            } else {
                throw new GeneralSecurityException("Only version 0 parameters are accepted");
            }
        } else {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters: ".concat(String.valueOf(keyProto.value.getTypeUrl())));
        }
    }
}
