package com.unity3d.scar.adapter.common.scarads;

/**
 * The ad kinds a SCAR adapter loads.
 */
public enum UnityAdFormat {
    /**
     * There is one constant for each ad kind that ScarAdapter has a load method for.
     */
    BANNER,
    INTERSTITIAL,
    REWARDED
}
