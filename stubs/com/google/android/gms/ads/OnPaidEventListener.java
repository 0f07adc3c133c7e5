// Stand-in for Google Mobile Ads' OnPaidEventListener (see MobileAds; never called by it).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
