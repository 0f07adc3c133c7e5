package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Reloads the slot after dismissal or a failed show so another ad is ready for the next show.
 */
class InterstitialFullScreenCallback extends FullScreenContentCallback{
    final InterstitialLoadCallback loadCallback;

    InterstitialFullScreenCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.slot.controller().log("(Inter)"+loadCallback.slot.adUnitId+" onAdDismissedFullScreenContent");
        loadCallback.slot.load(loadCallback.callback);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadCallback.slot.controller().log("(Inter)"+loadCallback.slot.adUnitId+" onAdFailedToShowFullScreenContent");
        // The failed ad is dropped and the slot reloads.
        loadCallback.slot.interstitialAd=null;
        loadCallback.slot.load(loadCallback.callback);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loadCallback.slot.controller().log("(Inter)"+loadCallback.slot.adUnitId+" onAdShowedFullScreenContent");
        // A shown ad is single-use. Clearing it makes isLoaded() false until the reload succeeds.
        loadCallback.slot.interstitialAd=null;
    }
}
