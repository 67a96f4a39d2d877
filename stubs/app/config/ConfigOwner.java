/* Stand-in for a measurement flag holder merged into app/crypto/CommonUtils (the Tink/Guava/kotlinx/measurement internals R8 folded
 * into it); only the members CommonUtils uses. */
package app.config;

import app.crypto.KeyTypeHandler;

public final class ConfigOwner {
    public static final ConfigOwner INSTANCE = new ConfigOwner(Boolean.FALSE);

    public final KeyTypeHandler Companion;

    public ConfigOwner(final Object value) {
        final ConfigEntry entry = () -> value;
        this.Companion = () -> entry;
    }
}
