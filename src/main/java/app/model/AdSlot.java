package app.model;

import callbacks.AdWrapper;

import core.AdBase;

/**
 * Base class to manage ad slots.
 * An AdSlot holds a current ad and can try to assign a new ad.
 */
public abstract class AdSlot<D, T extends AdWrapper<D>> extends AdBase {

    /**
     * Null until an ad passes isValidAd.
     */
    protected T currentAd;

    protected AdSlot() {}

    /**
     * Try to assign the given ad to this slot.
     *
     * @param ad ad to assign
     * @return true if successfully assigned, false otherwise
     */
    public boolean trySetAd(AdWrapper<?> ad) {
        if (isValidAd(ad)) {
            // Unchecked cast; it relies on isValidAd accepting only ads of type T.
            currentAd = (T) ad;
            return true;
        }
        // A rejected ad leaves the current ad unchanged.
        return false;
    }

    /**
     * Check whether the given ad can be assigned to this slot.
     *
     * @param ad ad to validate
     * @return true if the ad can be assigned, false otherwise
     */
    public abstract boolean isValidAd(AdWrapper<?> ad);
}
