/*
 * Declares a context into which values are written under a FieldDescriptor, with separate
 * overloads for objects and for int, long and boolean.
 */
package data.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoderContext {
    @NonNull
    ValueEncoderContext add(@NonNull FieldDescriptor descriptor, @Nullable Object value) throws IOException;

    /**
     * Java picks this int overload for int arguments, and the long one only for long values.
     */
    @NonNull
    ValueEncoderContext add(@NonNull FieldDescriptor descriptor, int value) throws IOException;

    @NonNull
    ValueEncoderContext add(@NonNull FieldDescriptor descriptor, long value) throws IOException;

    @NonNull
    ValueEncoderContext add(@NonNull FieldDescriptor descriptor, boolean value) throws IOException;
}
