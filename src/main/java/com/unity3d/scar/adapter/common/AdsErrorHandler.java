package com.unity3d.scar.adapter.common;

/**
 * Receives the errors an adapter reports, such as a show for a placement with no loaded ad.
 */
public interface AdsErrorHandler<T> {
    /**
     * ScarAdapterBase calls this when show finds no stored ad for a placement.
     */
    void handleError(T error);
}
