package registry;

import androidx.annotation.NonNull;

import app.registry.EncoderRegistry;

/**
 * Registers a set of encoders on a registry in one call.
 */
public interface Configurator {

    /**
     * The wildcard lets one configurator serve a registry of any type.
     */
    void configure(@NonNull EncoderRegistry<?> registry);
}
