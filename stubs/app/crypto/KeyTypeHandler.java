/* Stand-in for a Tink key-type handler interface merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.crypto;

public interface KeyTypeHandler {
    Object provideSettings();
}
