// Stand-in for Google Mobile Ads' AdError (see MobileAds): why an ad failed.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * The SDK's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
