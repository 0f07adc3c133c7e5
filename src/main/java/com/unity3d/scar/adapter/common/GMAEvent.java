package com.unity3d.scar.adapter.common;

/**
 * The events a GMA error (GMAAdsError) can stand for.
 */
public enum GMAEvent {
    /**
     * Each factory of GMAAdsError uses exactly one of these events.
     */
    AD_NOT_LOADED_ERROR,
    SCAR_UNSUPPORTED,
    INTERNAL_LOAD_ERROR,
    INTERNAL_SHOW_ERROR,
    INTERNAL_SIGNALS_ERROR,
    NO_AD_ERROR
}
