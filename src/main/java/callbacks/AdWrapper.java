/*
 * Declares a generic interface that receives a registry entry with an ad result.
 */
package callbacks;

import registry.RegistryEntry;

import ads.AdResult;

public interface AdWrapper <T> {
    public void onResult(RegistryEntry entry, AdResult result);
}
