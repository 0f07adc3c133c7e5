/*
 * Receives paid-event reports for a loaded rewarded interstitial and ignores them; the stored load
 * callback is not read.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

class RewardedInterstitialPaidEventListener implements OnPaidEventListener {
    final RewardedInterstitialLoadCallback loadCallback;

    RewardedInterstitialPaidEventListener(RewardedInterstitialLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {

    }
}
