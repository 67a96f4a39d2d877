/*
 * Declares a context into which bare string or boolean values are written one at a time, each call
 * returning a context.
 */
package data.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ObjectEncoderContext {
    @NonNull
    ObjectEncoderContext add(@Nullable String value) throws IOException;

    @NonNull
    ObjectEncoderContext add(boolean value) throws IOException;
}
