/*
 * Receives the result of one RewardedInterstitialSlot load. On success, it stores the ad and
 * attaches a full-screen callback, which reports any pending result, clears the ad on display and
 * reloads after dismissal or a failed show. On failure, it clears the slot, reports to the
 * controller's chain, and for the last slot schedules a single reload 30 seconds later.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    final AdControllerImpl.RewardedInterstitialSlot slot;
    final AdControllerImpl.LoadCallback callback;

    RewardedInterstitialLoadCallback(AdControllerImpl.RewardedInterstitialSlot slot, AdControllerImpl.LoadCallback callback) {
        super();
        this.slot=slot;
        this.callback=callback;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedAd) {
        slot.controller().log("(InterRewarded)"+slot.adUnitId+" loaded");
        slot.rewardedInterstitialAd = rewardedAd;
        slot.rewardedInterstitialAd.setFullScreenContentCallback(
                new RewardedInterstitialFullScreenCallback(this));
        slot.rewardedInterstitialAd.setOnPaidEventListener(
                new RewardedInterstitialPaidEventListener(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error.
        slot.controller().log("(InterRewarded)"+slot.adUnitId+" Error " + loadAdError.getMessage());
        slot.rewardedInterstitialAd = null;
        if(callback!=null)
            callback.onLoadFailed();
        // The decrement comes first, so starting from 10, failures one to nine each schedule a
        // reload and the tenth stops at 0.
        if(slot.isLast&&--slot.retriesLeft>0){
            long time = 30000;
            // 30000 ms divided by 1000 gives 30 seconds, and a repeat count of 0 runs the task
            // once.
            Timer.schedule(new RewardedInterstitialRetryTask(this), (float) time / 1000, (float) time / 1000, 0);
        }
    }
}
