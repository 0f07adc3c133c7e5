/*
 * Receives the result of one InterstitialSlot load. On success, it stores the ad in the slot and
 * attaches a full-screen callback, which clears the ad on display and reloads the slot after
 * dismissal or a failed show. On failure, it clears the slot and reports to the controller's
 * chain. For the last slot only, it also schedules a reload 30 seconds later.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final AdControllerImpl.InterstitialSlot slot;
    final AdControllerImpl.LoadCallback callback;

    InterstitialLoadCallback(AdControllerImpl.InterstitialSlot slot, AdControllerImpl.LoadCallback callback) {
        super();
        this.slot=slot;
        this.callback=callback;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        slot.controller().log("(Inter)"+slot.adUnitId+" loaded");
        slot.interstitialAd = interstitialAd;
        slot.interstitialAd.setFullScreenContentCallback(
                new InterstitialFullScreenCallback(this));
        slot.interstitialAd.setOnPaidEventListener(
                new InterstitialPaidEventListener(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error.
        slot.controller().log("(Inter)"+slot.adUnitId+" Error  " + loadAdError.getMessage());
        slot.interstitialAd = null;
        if(callback!=null)
            callback.onLoadFailed();
        // The decrement comes first, so from 10, failures one to nine schedule a reload and the
        // tenth stops at 0.
        if(slot.isLast&&--slot.retriesLeft>0){
            long time = 30000;
            Timer.schedule(new InterstitialRetryTask(this), (float) time / 1000, (float) time / 1000, 0);
        }
    }
}
