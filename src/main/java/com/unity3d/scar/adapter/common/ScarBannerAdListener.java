package com.unity3d.scar.adapter.common;

/**
 * Listener handed in when loading a banner ad.
 */
public interface ScarBannerAdListener {
}
