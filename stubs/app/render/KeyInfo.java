/* Stand-in for a Tink key info merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.render;

public final class KeyInfo {
}
