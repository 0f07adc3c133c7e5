package com.unity3d.scar.adapter.common;

/**
 * Listener handed in when loading a interstitial ad.
 */
public interface g_2 {
}
