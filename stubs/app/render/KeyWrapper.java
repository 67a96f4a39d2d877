/* Stand-in for a Tink XChaCha20Poly1305Parameters merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.render;

import app.crypto.KeysetHandle;

public final class KeyWrapper extends KeysetHandle {
    public KeyWrapper(Object variant) {
    }
}
