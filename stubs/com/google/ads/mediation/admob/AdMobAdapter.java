// Stand-in for Google Mobile Ads' AdMob adapter class (not served by any registry reached here):
// only its class literal is used, as the key of the AdMob network extras in an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
