package app.options;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key that can be written into a {@link MessageDigest}.
 */
public interface Key {
	/**
	 * Default charset for Key update methods.
	 */
	Charset CHARSET = Charset.forName("UTF-8");

	/**
	 * Writes this key into the given {@link java.security.MessageDigest}.
	 */
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

	/**
	 * Redeclared to make value equality part of the contract, though an interface cannot force the
	 * override.
	 */
	@Override
	boolean equals(Object o);

	@Override
	int hashCode();
}
