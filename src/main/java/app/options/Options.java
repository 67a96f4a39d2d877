package app.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A set of {@link Option} values.
 */
public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// Digest order follows the map's index order.
		for (int i = 0; i < values.size(); i++) {
			Option<?> option = values.keyAt(i);
			Object value = values.valueAt(i);
			Option.Updater updater = option.updater;
			// Each option's key is UTF-8 encoded once and reused.
			if (option.keyBytes == null) {
				option.keyBytes = option.key.getBytes(Key.CHARSET);
			}
			updater.update(option.keyBytes, value, messageDigest);
		}
	}

	/**
	 * Returns the value for the given {@link Option} if it is contained within this {@link Options} object
	 * or the {@link Option#defaultValue} if it is not.
	 */
	@SuppressWarnings("unchecked")
	@Nullable
	public <T> T get(@NonNull Option<T> option) {
		// containsKey keeps a stored null as null instead of replacing it with the default.
		return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Options) {
			Options that = (Options) o;
			return values.equals(that.values);
		}
		return false;
	}

	@Override
	public String toString() {
		return "Options{values=" + values + '}';
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}
}
