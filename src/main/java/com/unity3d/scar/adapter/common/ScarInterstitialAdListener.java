package com.unity3d.scar.adapter.common;

/**
 * Listener handed in when loading an interstitial ad.
 */
public interface ScarInterstitialAdListener {
}
