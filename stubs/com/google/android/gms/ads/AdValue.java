// Stand-in for Google Mobile Ads' AdValue (see MobileAds): what a paid event earned. The stand-in
// never reports one (type only).
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
