package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Reloads the slot after dismissal or a failed show so a fresh ad is ready for the next show.
 */
class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback{
    final RewardedInterstitialLoadCallback loadCallback;

    RewardedInterstitialFullScreenCallback(RewardedInterstitialLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.slot.controller().log("(InterRewarded)"+loadCallback.slot.adUnitId+" onAdDismissedFullScreenContent");
        // No reward fired before dismissal, so the caller receives false exactly once.
        if (loadCallback.slot.controller().interRewardCallback!=null) {
            loadCallback.slot.controller().interRewardCallback.onResult(false, false);
            loadCallback.slot.controller().interRewardCallback = null;
        }
        loadCallback.slot.load(loadCallback.callback);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.slot.controller().log("(InterRewarded)"+loadCallback.slot.adUnitId+" onAdFailedToShowFullScreenContent");
        // The ad never showed, so the caller receives false exactly once; the failed ad is
        // dropped and the slot reloads.
        if (loadCallback.slot.controller().interRewardCallback!=null) {
            loadCallback.slot.controller().interRewardCallback.onResult(false, false);
            loadCallback.slot.controller().interRewardCallback = null;
        }
        loadCallback.slot.rewardedInterstitialAd=null;
        loadCallback.slot.load(loadCallback.callback);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loadCallback.slot.controller().log("(InterRewarded)"+loadCallback.slot.adUnitId+" onAdShowedFullScreenContent");
        // A shown ad is single-use. Clearing it makes isLoaded() false until the reload succeeds.
        loadCallback.slot.rewardedInterstitialAd=null;
    }
}
