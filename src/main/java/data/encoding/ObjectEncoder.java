/*
 * Defines the single callback that writes a value into an encoding context of any type, which may
 * fail with IOException.
 */
package data.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoder<TValue, TContext> {
    void encode(@NonNull TValue value, @NonNull TContext context) throws IOException;
}
