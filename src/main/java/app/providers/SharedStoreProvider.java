/*
 * Provides the shared SharedStore by asking StoreModule.provideShared on every call, passing the
 * result through Preconditions.checkNotNull, with one shared provider created lazily by the holder
 * class.
 */
package app.providers;

import inject.Preconditions;
import inject.Provider;

public final class SharedStoreProvider implements Provider<SharedStore> {
    public static SharedStoreProvider instance() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedStore provide() {
        return Preconditions.checkNotNull(StoreModule.provideShared());
    }

    @Override
    public SharedStore get() {
        return provide();
    }

    private static final class InstanceHolder {
        private static final SharedStoreProvider INSTANCE = new SharedStoreProvider();
    }
}
