/*
 * Loads and shows one app open ad at a time. loadAd requests an ad only when none is held and none
 * is loading. showAd runs on the UI thread and reports false at once when an ad is already on
 * screen or none is loaded; in the second case it also starts a load. Otherwise it keeps the
 * caller's callback in pendingCallback, attaches a full-screen callback and shows the ad on
 * currentActivity. Dismissal or a failure to show clears the ad, reports (true, false) and loads a
 * replacement. The constructor does not load anything, so the first showAd call reports false and
 * only triggers the first load.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Loads and shows app open ads; lifecycle callbacks track the current activity used to show them.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {


    /**
     * A non-null value is a loaded ad that has not been shown yet. It is cleared on dismissal or
     * show failure so that loadAd's guard lets a new request through.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Prevents overlapping requests while a load started by showAd or by a dismissal is still in
     * flight.
     */
    private boolean isLoading = false;
    Activity activity;
    Activity currentActivity;
    /**
     * Set only once the SDK reports the ad on screen, and reset on dismissal or failure.
     */
    private boolean isShowing = false;
    /**
     * Set true by a successful load and false by a failed one.
     */
    public boolean adReady = false;
    /**
     * Passed to every load request; nothing here changes it.
     */
    private int orientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;
    FirebaseAnalytics analytics;

    /**
     * Callback of the show in progress. It is fired once and then cleared, so a later full-screen
     * event cannot call it again.
     */
    AdController.AdCallback pendingCallback = null;

    public AppOpenAdManager(Activity activity) {
        this.activity = activity;
        // Registering here lets currentActivity follow whichever activity is started or resumed;
        // show() needs that activity. Until then it is this one, already resumed.
        currentActivity = activity;
        this.activity.getApplication().registerActivityLifecycleCallbacks(this);
        analytics = FirebaseAnalytics.getInstance(activity);
    }

    void log(String m) {
    }

    void loadAd() {
        // Because of this early return, the repeated calls from showAd and the dismissal callbacks
        // still result in at most one request.
        if (isLoading || appOpenAd != null) return;

        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
              activity, "YOUR_APP_OPEN_AD_UNIT_ID", request,
                orientation,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        log("InitAppOpen Loaded");
                        appOpenAd = ad;
                        // isLoading is cleared only after appOpenAd is set, so no second load can
                        // start in between.
                        isLoading = false;
                        adReady = true;
                        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        log("InitAppOpen Failed " + loadAdError.getMessage());
                        // A failure only clears the flags and does not retry; the next showAd,
                        // dismissal or show failure starts another load.
                        isLoading = false;
                        adReady = false;
                    }
                });
    }


    /**
     * callback may be null. Every path below checks it before use, and it is called at most once.
     */
    public void showAd(AdController.AdCallback callback) {
        // If the app open ad is already showing, do not show the ad again.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (isShowing) {
                    log("The app open ad is already showing.");
                    // Reports (false, false): not shown, but not treated as an error either.
                    if (callback != null)
                        callback.onResult(false,false);
                    return;
                }

                // If the app open ad is not available yet, invoke the callback.
                if (appOpenAd == null) {
                    log("The app open ad is not ready yet.");
                    // The load starts now so that a later call can succeed; this call still
                    // reports false.
                    loadAd();
                    if (callback != null)
                        callback.onResult(false,false);
                    // Drops any callback left from an earlier show, so it cannot be fired by this
                    // ad's events.
                    pendingCallback = null;
                    return;
                }
                // Stored in a field because the full-screen callback fires later, from outside
                // this method.
                pendingCallback = callback;
                appOpenAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                log("onAdOpenDismissedFullScreenContent");
                                // The ad is cleared before loadAd runs; otherwise loadAd's guard
                                // would skip the reload.
                                appOpenAd = null;
                                isShowing = false;
                                if (pendingCallback != null) {
                                    pendingCallback.onResult(true, false);
                                    pendingCallback = null;
                                }
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                log("onAdOpenFailedToShowFullScreenContent");
                                appOpenAd = null;
                                isShowing = false;
                                if (pendingCallback != null) {
                                    // A failed show reports the same (true, false) as a dismissal,
                                    // so callers carry on as if the ad had finished.
                                    pendingCallback.onResult(true, false);
                                    pendingCallback = null;
                                }
                                        loadAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                isShowing = true;
                                log("onAdOpenShowedFullScreenContent");
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                log("onAdOpenImpression");
                            }

                            @Override
                            public void onAdClicked() {
                                // Called when ad is clicked.
                                log("onAdOpenClicked");
                            }
                        });

                // currentActivity becomes null when the current activity is destroyed; the show
                // then has no activity to use until another one starts.
                appOpenAd.show(currentActivity);
            }
        });
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Tracks the most recently started or resumed activity, which showAd uses as the host for
        // the ad.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the current activity is the one destroyed.
        if (currentActivity == activity)
            currentActivity = null;
    }
}
