/* Stand-in for a Tink ProtoParametersSerialization merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.render;

public final class KeyProto {
    public final Value value;

    public KeyProto(String typeUrl, byte[] value, Object params) {
        this.value = new Value(typeUrl, value, params);
    }

    public static final class Value {
        private final String typeUrl;
        private final byte[] value;
        private final Object params;

        Value(String typeUrl, byte[] value, Object params) {
            this.typeUrl = typeUrl;
            this.value = value;
            this.params = params;
        }

        public String getTypeUrl() {
            return typeUrl;
        }

        public byte[] getValue() {
            return value;
        }

        public Object getParams() {
            return params;
        }
    }
}
