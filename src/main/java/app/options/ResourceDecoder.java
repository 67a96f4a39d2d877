package app.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the input data that is expected to be decoded.
 * @param <Z> The type of the resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns {@code true} if this decoder is capable of decoding the given source and {@code false} otherwise.
     */
	boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    /**
     * Returns a new decoded resource or {@code null} if the resource could not be decoded.
     *
     * @param width   The ideal width of the desired decoded resource.
     * @param height  The ideal height of the desired decoded resource.
     * @param options Optional {@link Options}.
     * @return a new resource containing the decoded data or {@code null} if no data could be decoded.
     */
	@Nullable
	Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
