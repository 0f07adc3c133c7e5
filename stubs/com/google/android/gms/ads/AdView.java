// Stand-in for Google Mobile Ads' AdView (see MobileAds): a banner's view. A load answers its
// listener on the main looper; nothing is drawn and no paid event is reported.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        // Throws at once without a listener, which the SDK does not need.
        MobileAds.answerLoad(adUnitId, listener::onAdLoaded, new AdLoadCallback<Void>() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onAdFailedToLoad(error);
            }
        });
    }
}
