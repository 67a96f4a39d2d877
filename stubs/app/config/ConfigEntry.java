/* Stand-in for a measurement flag entry merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.config;

public interface ConfigEntry {
    Object build();
}
