package app.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transformations.
 *
 * @param <T> The type of the resource being transformed.
 */
public interface Transformation<T> extends Key {

	/**
	 * Returns a transformed resource with the transformation applied.
	 */
	@NonNull
	Resource transform(@NonNull com.bumptech.glide.GlideContext context, @NonNull Resource resource, int outWidth, int outHeight);
}
