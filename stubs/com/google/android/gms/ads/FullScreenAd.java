// Stand-in for Google Mobile Ads (see MobileAds): what the full-screen ads (interstitial, rewarded,
// rewarded interstitial, app open) share. Loading answers through the load callback on the main
// looper; a show runs the full-screen callbacks and a rewarded show reports its reward, unless a
// test made it fail. It never reports a paid event.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    protected static <AdT extends FullScreenAd> void load(String adUnitId, AdT ad,
                                                          AdLoadCallback<AdT> callback) {
        MobileAds.answerLoad(adUnitId, () -> callback.onAdLoaded(ad), callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /** Shows the ad until the user closes it; rewardListener is null for ads without reward. */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        // The SDK shows without a content callback; this throws.
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (MobileAds.nextShowFails) {
            MobileAds.nextShowFails = false;
            callback.onAdFailedToShowFullScreenContent(new AdError("The ad failed to show"));
            return;
        }
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        if (rewardListener != null && !MobileAds.nextShowWithoutReward) {
            rewardListener.onUserEarnedReward(new RewardItem() {
            });
        }
        MobileAds.nextShowWithoutReward = false;
        callback.onAdDismissedFullScreenContent();
    }
}
