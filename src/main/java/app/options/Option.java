package app.options;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * An immutable class that identifies and optionally provides a way to digest an arbitrary object
 * into a MessageDigest.
 *
 * @param <T> The type of the Object that must be digested into the MessageDigest and used to
 *            uniquely identify cached data.
 */
public final class Option<T> {
    /**
     * Writes nothing, so an option using it never changes a digest.
     */
    public static final Updater<Object> NO_OP_UPDATER = new Updater<Object>() {

		@Override
		public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {}
	};
    public final T defaultValue;
    public final Updater<T> updater;
    public final String key;
    /**
     * Filled lazily by Options.updateDiskCacheKey. It is volatile so other threads see the array;
     * a race only encodes the key twice.
     */
    public volatile byte[] keyBytes;

    public Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
        // TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

	/**
	 * Identity is the key alone: options with equal keys but different defaults or updaters are
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Option) {
			Option<?> other = (Option<?>) o;
			return key.equals(other.key);
		}
		return false;
	}

	@Override
	public String toString() {
		return "Option{key='" + key + '\'' + '}';
	}

	/**
	 * Returns an {@link Option} for the given id and optional default value
	 * with a no op updater.
	 */
	@NonNull
	public static Option of(@NonNull Object defaultValue, @NonNull String key) {
		// The default comes first and the key second, the reverse of the constructor.
		return new Option<>(key, defaultValue, NO_OP_UPDATER);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	/**
	 * Writes an option's value into a MessageDigest.
	 *
	 * @param <T> the type parameter
	 */
	public interface Updater<T> {
		/**
		 * Update.
		 *
		 * @param keyBytes      the key bytes
		 * @param value         the value
		 * @param messageDigest the message digest
		 */
		void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
	}
}
