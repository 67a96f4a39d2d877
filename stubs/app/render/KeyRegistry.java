/* Stand-in for a Tink XChaCha20Poly1305 parameter registry merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.render;

public final class KeyRegistry {
    public static final KeyInfo INSTANCE = new KeyInfo();

    /** The variant the output prefix type stands for. */
    public static Object parseKeyParams(Object outputPrefixType) {
        return outputPrefixType;
    }
}
