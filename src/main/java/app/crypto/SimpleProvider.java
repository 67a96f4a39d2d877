/*
 * A singleton KeyTypeHandler whose settings are loaded from ConfigSource's provided settings; it
 * keeps no state of its own.
 */
package app.crypto;

import java.util.List;

import app.config.ConfigSource;

public final class SimpleProvider implements KeyTypeHandler {
    public static final SimpleProvider INSTANCE = new SimpleProvider();

    @Override
    public final Object provideSettings() {
        List registered = Registry.INSTANCE;
        return ConfigSource.INSTANCE.provideSettings().load();
    }
}
