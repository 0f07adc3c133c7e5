/*
 * Checks that each store provider's get() returns the same object as the matching StoreModule
 * method, that the shared and secondary stores differ, and that Preconditions.checkNotNull throws
 * NullPointerException on null.
 */
package app.providers;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import inject.Preconditions;
import org.junit.Test;

public class StoreProvidersTest {
    @Test
    public void providersHandOutTheModuleStores() {
        assertSame(StoreModule.provideShared(), SharedStoreProvider.instance().get());
        assertSame(StoreModule.provideSecondary(), SecondaryStoreProvider.instance().get());
        assertNotSame(SharedStoreProvider.provide(), SecondaryStoreProvider.provide());
        assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null));
    }
}
