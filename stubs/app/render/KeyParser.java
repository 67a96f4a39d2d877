/* Stand-in for a Tink parameters parser merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.render;

import java.security.GeneralSecurityException;

import app.crypto.KeysetHandle;

public interface KeyParser {
    KeysetHandle parseParameters(KeyProto keyProto) throws GeneralSecurityException;
}
