package app.providers;

/**
 * Provides the two stores: the shared one and the secondary one.
 */
final class StoreModule {
    /**
     * Two distinct instances; each provide method always returns the same one.
     */
    private static final SharedStore SHARED = new SharedStore();
    private static final SharedStore SECONDARY = new SharedStore();

    private StoreModule() {
    }

    static SharedStore provideShared() {
        return SHARED;
    }

    static SharedStore provideSecondary() {
        return SECONDARY;
    }
}
