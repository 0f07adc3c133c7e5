/*
 * Receives paid-event reports for a loaded rewarded ad and ignores them; the stored load callback
 * is not read.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

class RewardedPaidEventListener implements OnPaidEventListener {
    final RewardedLoadCallback loadCallback;

    RewardedPaidEventListener(RewardedLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {

    }
}
