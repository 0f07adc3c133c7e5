/*
 * Wraps an AdControllerImpl behind per-format callbacks that pass on only the success flag and
 * drop the controller's error flag. init creates and initializes the controller, and it has to run
 * before any other method because adController starts null. Interstitials are throttled through
 * lastShownTime, which persists across calls, so at most one is requested per configured interval.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import config.AdConfig;

public class AdManager {

    Activity activity;
    AdConfig config;
    AdController adController = null;
    FrameLayout container;
    int viewId;
    long lastShownTime = 0;

    public void init(Activity activity, AdConfig config, FrameLayout container, int viewId) {

        this.activity = activity;
        this.config = config;
        this.container = container;
        this.viewId = viewId;
        // A new controller is built on every init call, so calling init again replaces the earlier
        // one.
        adController = new AdControllerImpl();

        // Banners are not loaded at start-up, and the orientation comes from the activity's
        // current configuration.
        adController.initialize(activity, config, container, false,
                activity.getResources().getConfiguration().orientation);


    }

    public boolean isRewardedReady() {
        return adController.isRewardedReady();
    }

    public void showAppOpen(final AppOpenCallback callback) {

        adController.showAppOpen(new AdController.AdCallback() {
            @Override
            public void onResult(boolean result, boolean error) {
                callback.onResult(result);
            }
        });
    }

    public interface AppOpenCallback {
        void onResult(boolean isSuccess);
    }

    public void showRewardedInterstitial(final RewardedInterstitialCallback callback) {

        adController.showRewardedInterstitial(new AdController.AdCallback() {
            @Override
            public void onResult(boolean result, boolean error) {
                callback.onResult(result);
            }
        });
    }

    public interface RewardedInterstitialCallback {
        void onResult(boolean isSuccess);
    }


    /**
     * Reports true without showing when no interstitial is loaded or the interval has not passed,
     * so callers go on as if it completed.
     */
    public void showInterstitialIfDue(final InterstitialCallback callback) {

        // A missing interstitial counts as done: the caller gets true at once and lastShownTime is
        // left unchanged.
        if (!adController.isInterstitialReady()) {
            callback.onResult(true);
            return;
        }
        // The interval is in milliseconds, read from the config key "fullscreenTime", with 100000
        // as the default.
        long delay = config.getInt(
                "fullscreenTime", 100000);
        long now = System.currentTimeMillis();
        // lastShownTime starts at 0, so the first ready interstitial always shows. For example,
        // with a show at 1,000,000 and the default delay, a call at 1,050,000 reports true without
        // showing, and a call at 1,100,001 shows again.
        if (now - lastShownTime > delay) {
            adController.showInterstitial(new AdController.AdCallback() {
                @Override
                public void onResult(boolean result, boolean error) {
                    callback.onResult(result);
                }
            });
            // The time is stamped as soon as the show is requested, before its callback runs, so a
            // show that fails still starts the interval.
            lastShownTime = System.currentTimeMillis();
        } else {
            callback.onResult(true);
        }
    }

    public interface InterstitialCallback {
        void onResult(boolean isSuccess);
    }

    public void showRewarded(final RewardedCallback callback) {
        adController.showRewarded(new AdController.AdCallback() {
            @Override
            public void onResult(boolean result, boolean error) {
                callback.onResult(result);
            }
        });

    }

    public void log(String m) {
    }


    public interface RewardedCallback {
        void onResult(boolean isSuccess);
    }
}
