/* Stand-in for a Tink KeysetHandle / Parameters merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.crypto;

public class KeysetHandle {
}
