// Stand-in for Google Mobile Ads' MediationBannerAdCallback (not served by any registry reached here): a type only.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
}
