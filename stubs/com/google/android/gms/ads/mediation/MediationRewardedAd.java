// Stand-in for Google Mobile Ads' MediationRewardedAd (not served by any registry reached here): a type only.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAd {
}
