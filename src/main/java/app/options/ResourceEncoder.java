package app.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link FileEncoder} for {@link Resource}s that also reports an {@link EncodeStrategy}.
 * @param <T> The type of {@link Resource} that will be encoded.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {

	/**
	 * Returns the {@link EncodeStrategy} to use for the given options.
	 *
	 * @param options Options for the current load.
	 */
	@NonNull
	EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
