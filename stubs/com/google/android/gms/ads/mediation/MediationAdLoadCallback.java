// Stand-in for Google Mobile Ads' mediation load callback (not served by any registry reached
// here): a type only, since no file here calls it.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<AdT, CallbackT> {
}
