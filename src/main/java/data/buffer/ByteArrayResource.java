/*
 * Wraps a non-null byte array as a Glide resource whose size in bytes is the array length.
 */
package data.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        // Glide's checkNotNull throws NullPointerException here, so get and getSize can rely on
        // data being non-null.
        Preconditions.checkNotNull(bytes);
        this.data = bytes;
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return this.data;
    }

    @Override
    public int getSize() {
        // Reports the full array length, for example 1024 for a 1 KB array, whatever part of it
        // holds useful data.
        return this.data.length;
    }

    @Override
    public void recycle() {
    }
}
