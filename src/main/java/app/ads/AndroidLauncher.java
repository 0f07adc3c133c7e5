/*
 * Builds a RelativeLayout holding the libGDX game view and a bottom-aligned FrameLayout for
 * banners, then starts an update check through InAppUpdateActivity. The game reaches the platform
 * through the AdConfig methods: settings are read from the private "settings" SharedPreferences,
 * ad calls go to the one AdManager, events go to Firebase Analytics, and store pages open by
 * market URI. Ad results are wrapped by onRenderThread so the game's callbacks run on the render
 * thread. start depends on onCreate having run, since it reads bannerContainer and gameView.
 */
package app.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.AdConfig;

/**
 * The phone start: hosts the game's view with a container for banners, checks for an update,
 * and answers the game's AdConfig calls over AdManager. Settings come from the app's
 * SharedPreferences, which a remote-config fetch would fill; until then their defaults hold.
 */
public class AndroidLauncher extends AndroidApplication implements AdConfig {

    static final String TAG = "AndroidLauncher";

    /**
     * The one AdManager for this activity; every ad method below goes through it.
     */
    final AdManager adManager = new AdManager();
    SharedPreferences settings;
    FirebaseAnalytics analytics;
    FrameLayout bannerContainer;
    View gameView;
    InAppUpdateActivity inAppUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);

        RelativeLayout layout = new RelativeLayout(this);
        // The view gets a generated id so that start can pass it to AdManager.init alongside the
        // banner container.
        gameView = initializeForView(new GameLauncher(this), new AndroidApplicationConfiguration());
        gameView.setId(View.generateViewId());
        layout.addView(gameView);
        bannerContainer = new FrameLayout(this);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-aligned with wrap-content height, and added after the game view, so the banner
        // strip is drawn over the foot of the game.
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(bannerContainer, bannerParams);
        setContentView(layout);

        inAppUpdate = new InAppUpdateActivity(this);
        inAppUpdate.checkForUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume so the updater can pick up a flow that was already in progress
        // when the activity left the foreground.
        inAppUpdate.resumeUpdateIfInProgress();
    }

    /** The game calls it from its create, on the render thread; ads start on the UI thread. */
    @Override
    public void start() {
        // runOnUiThread queues the call when it comes from the render thread; this activity is
        // passed both as the Context and as the AdConfig.
        runOnUiThread(() -> adManager.init(this, this, bannerContainer, gameView.getId()));
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return settings.getInt(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    @Override
    public void setAdProvider(String provider) {
        settings.edit().putString("adProvider", provider).apply();
    }

    /** Ad results arrive on the UI thread; the game takes them on its render thread. */
    static AdShowCallback onRenderThread(AdShowCallback callback) {
        // The returned callback never calls the game directly: postRunnable queues the call to run
        // on the next render frame.
        return result -> Gdx.app.postRunnable(() -> callback.onResult(result));
    }

    @Override
    public void showAd(AdShowCallback callback) {
        // The wrapped callback's onResult is passed by method reference, so the app-open result
        // reaches the game on the render thread.
        adManager.showAppOpen(onRenderThread(callback)::onResult);
    }

    /** The game calls it when a new game is asked for: the interstitial, when it is due. */
    @Override
    public void loadAd() {
        // The empty callback drops the result, so the game is not told whether an interstitial
        // showed.
        adManager.showInterstitialIfDue(shown -> { });
    }

    @Override
    public boolean isRewardedVideoReady() {
        return adManager.isRewardedReady();
    }

    /** The rewarded ad, else the rewarded interstitial. */
    @Override
    public void showRewardedVideo(AdShowCallback callback) {
        AdShowCallback game = onRenderThread(callback);
        // Readiness is checked once here; when the rewarded ad isn't ready the rewarded
        // interstitial is tried with no check of its own in this method.
        if (adManager.isRewardedReady()) {
            adManager.showRewarded(game::onResult);
        } else {
            adManager.showRewardedInterstitial(game::onResult);
        }
    }

    @Override
    public void logEvent(String event) {
        analytics.logEvent(event, null);
    }

    @Override
    public void logScreen(String screen) {
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        analytics.logEvent("screen_view", params);
    }

    @Override
    public void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void recordException(Exception exception) {
        // String.valueOf turns a null exception into "null" rather than throwing, and the stack
        // trace is logged with the message.
        Log.e(TAG, String.valueOf(exception), exception);
    }

    @Override
    public void consoleLog(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void trackMoneyChange(String reason, long amount) {
        Bundle params = new Bundle();
        params.putString("reason", reason);
        params.putLong("amount", amount);
        analytics.logEvent("money_change", params);
    }

    @Override
    public void openRatePage() {
        openPackage(getPackageName());
    }

    @Override
    public void showRateDialog() {
        openRatePage();
    }

    @Override
    public void openPackage(String packageName) {
        // The market URI opens the store's details page; startActivity throws
        // ActivityNotFoundException when no installed app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    @Override
    public boolean isOnline() {
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        // With no active network, or one the system doesn't know, the capabilities come back null
        // and the method returns false.
        NetworkCapabilities capabilities =
                connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        // Only the INTERNET capability is asked for, not a validated connection, so a network that
        // offers internet but cannot reach it still counts as online.
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
