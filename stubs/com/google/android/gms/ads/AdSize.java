// Stand-in for Google Mobile Ads' AdSize (see MobileAds): a banner's size. Nothing is drawn, so it
// keeps no dimensions.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The width is ignored; the SDK derives the height from it.
        return new AdSize();
    }

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
