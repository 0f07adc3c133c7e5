/*
 * Provides the secondary SharedStore by asking StoreModule.provideSecondary on every call, passing
 * the result through Preconditions.checkNotNull, with one shared provider created lazily by the
 * holder class.
 */
package app.providers;

import inject.Preconditions;
import inject.Provider;

public final class SecondaryStoreProvider implements Provider<SharedStore> {
    public static SecondaryStoreProvider instance() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedStore provide() {
        return Preconditions.checkNotNull(StoreModule.provideSecondary());
    }

    @Override
    public SharedStore get() {
        return provide();
    }

    private static final class InstanceHolder {
        private static final SecondaryStoreProvider INSTANCE = new SecondaryStoreProvider();
    }
}
