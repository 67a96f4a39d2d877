/* Stand-in for a Tink XChaCha20Poly1305KeyFormat protobuf merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.render;

import com.google.protobuf.InvalidProtocolBufferException;

public final class ParamsProto {
    private final int version;

    private ParamsProto(int version) {
        this.version = version;
    }

    /** Reads field 1 (version, a one-byte varint) of the serialized message; no bytes means version 0. */
    public static ParamsProto parseFrom(byte[] bytes, ProtoRegistry registry) throws InvalidProtocolBufferException {
        if (bytes.length == 0) {
            return new ParamsProto(0);
        }
        if (bytes.length < 2 || bytes[0] != 0x08 || bytes[1] < 0) {
            throw new InvalidProtocolBufferException("Protocol message had invalid contents");
        }
        return new ParamsProto(bytes[1]);
    }

    public int getVersion() {
        return version;
    }
}
