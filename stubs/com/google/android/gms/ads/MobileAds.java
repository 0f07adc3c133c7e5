// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by any
// registry reached here): the SDK's entry point. Initialising completes on the main looper. Ads
// load for any ad unit id; only a test's own call makes loads fail, or a show fail or end without
// reward.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MobileAds {
    private static final Set<String> failingAdUnitIds = new HashSet<>();
    static boolean nextShowWithoutReward;
    static boolean nextShowFails;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** A test's call: from now on, loads of these ad unit ids fail (none: every load succeeds). */
    public static void failLoads(String... adUnitIds) {
        failingAdUnitIds.clear();
        failingAdUnitIds.addAll(Arrays.asList(adUnitIds));
    }

    /** A test's call: the next full-screen ad is dismissed before it earns its reward. */
    public static void endNextShowWithoutReward() {
        nextShowWithoutReward = true;
    }

    /** A test's call: the next full-screen ad fails to show. */
    public static void failNextShow() {
        nextShowFails = true;
    }

    /** Answers a load on the main looper, as the SDK does. */
    static void answerLoad(String adUnitId, Runnable onLoaded, AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failingAdUnitIds.contains(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError("No ad to show for " + adUnitId));
            } else {
                onLoaded.run();
            }
        });
    }
}
