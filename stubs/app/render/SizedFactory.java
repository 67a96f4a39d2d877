/* Stand-in for a sized builder factory merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.render;

public final class SizedFactory {
    public SizedFactory(int size) {
    }
}
