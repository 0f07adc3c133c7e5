// Stand-in for InMobi's interstitial (and rewarded) ad object (not served by any registry reached
// here): the extras, keywords and bid response of InMobiAdWrapper.
package com.google.ads.mediation.inmobi;

public class InMobiInterstitialWrapper extends InMobiAdWrapper {
}
