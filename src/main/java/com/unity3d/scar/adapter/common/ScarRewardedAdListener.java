package com.unity3d.scar.adapter.common;

/**
 * Listener handed in when loading a rewarded ad.
 */
public interface ScarRewardedAdListener {
}
