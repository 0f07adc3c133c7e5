/*
 * Receives the result of one RewardedSlot load. On success, it stores the ad and attaches a
 * full-screen callback that reports pending results and reloads after dismissal or a failed show.
 * On failure, it clears the slot and reports to the controller's chain, and for the last slot it
 * schedules one reload 30 seconds later.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    final AdControllerImpl.RewardedSlot slot;
    final AdControllerImpl.LoadCallback callback;

    RewardedLoadCallback(AdControllerImpl.RewardedSlot slot, AdControllerImpl.LoadCallback callback) {
        super();
        this.slot=slot;
        this.callback=callback;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        slot.controller().log("(Rewarded)"+slot.adUnitId+" loaded");
        slot.rewardedAd = rewardedAd;
        slot.rewardedAd.setFullScreenContentCallback(
                new RewardedFullScreenCallback(this));
        slot.rewardedAd.setOnPaidEventListener(
                new RewardedPaidEventListener(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error.
        slot.controller().log("(Rewarded)"+slot.adUnitId+" Error " + loadAdError.getMessage());
        slot.rewardedAd = null;
        if(callback!=null)
            callback.onLoadFailed();
        // The decrement comes first: from 10, failures one to nine schedule a reload and the tenth
        // stops.
        if(slot.isLast&&--slot.retriesLeft>0){
            long time = 30000;
            Timer.schedule(new RewardedRetryTask(this), (float) time / 1000, (float) time / 1000, 0);
        }
    }
}
