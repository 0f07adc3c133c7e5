package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Reloads the slot after dismissal or a failed show so a fresh ad is ready for the next show.
 */
class RewardedFullScreenCallback extends FullScreenContentCallback{
    final RewardedLoadCallback loadCallback;

    RewardedFullScreenCallback(RewardedLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.slot.controller().log("(Rewarded)"+loadCallback.slot.adUnitId+" onAdDismissedFullScreenContent");
        // No reward fired before dismissal, so the caller receives false exactly once.
        if (loadCallback.slot.controller().rewardCallback!=null) {
            loadCallback.slot.controller().rewardCallback.onResult(false, false);
            loadCallback.slot.controller().rewardCallback = null;
        }
        loadCallback.slot.load(loadCallback.callback);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.slot.controller().log("(Rewarded)"+loadCallback.slot.adUnitId+" onAdFailedToShowFullScreenContent");
        // The ad never showed, so the caller receives false exactly once; the failed ad is
        // dropped and the slot reloads.
        if (loadCallback.slot.controller().rewardCallback!=null) {
            loadCallback.slot.controller().rewardCallback.onResult(false, false);
            loadCallback.slot.controller().rewardCallback = null;
        }
        loadCallback.slot.rewardedAd=null;
        loadCallback.slot.load(loadCallback.callback);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loadCallback.slot.controller().log("(Rewarded)"+loadCallback.slot.adUnitId+" onAdShowedFullScreenContent");
        // A shown ad is single-use. Clearing it makes isLoaded() false until the reload succeeds.
        loadCallback.slot.rewardedAd=null;
    }
}
