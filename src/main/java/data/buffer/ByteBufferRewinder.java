/*
 * Lets Glide re-read a ByteBuffer from its start by resetting the position on the same buffer
 * object; the nested factory builds one rewinder per buffer and declares ByteBuffer as the data
 * class it handles.
 */
package data.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    @NonNull
    public Object rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        // Only the position is reset; the limit is left as it was, so a buffer whose limit was
        // shrunk earlier stays truncated.
        return this.buffer;
    }

    @Override
    public void cleanup() {
    }

    public static final class ByteBufferRewinderFactory implements DataRewinder.Factory {
        @Override
        @NonNull
        public DataRewinder build(Object data) {
            // Any data object that is not a ByteBuffer fails this cast with ClassCastException.
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferRewinder(buffer);
        }

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
