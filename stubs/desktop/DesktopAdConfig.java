// Stand-in for the phone's platform bridge (config.AdConfig) on the desktop: a desktop has no ad,
// analytics or remote-config service. Settings answer their defaults, events and errors go to the
// log, store and package pages are logged as the address they would open, and a rewarded video
// counts as watched at once.
package desktop;

import com.badlogic.gdx.Gdx;

import config.AdConfig;

public class DesktopAdConfig implements AdConfig {

    private static final String TAG = "DesktopAdConfig";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private void log(String message) {
        Gdx.app.log(TAG, message);
    }

    @Override
    public void start() {
        log("no ad services on the desktop");
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public void setAdProvider(String provider) {
        log("ad provider: " + provider);
    }

    @Override
    public void showAd(AdShowCallback callback) {
        log("no app-open ad");
        callback.onResult(false);
    }

    @Override
    public void loadAd() {
        log("load ad");
    }

    @Override
    public boolean isRewardedVideoReady() {
        return true;
    }

    @Override
    public void showRewardedVideo(AdShowCallback callback) {
        log("rewarded video counted as watched");
        callback.onResult(true);
    }

    @Override
    public void logEvent(String event) {
        log("event: " + event);
    }

    @Override
    public void logScreen(String screen) {
        log("screen: " + screen);
    }

    @Override
    public void logMessage(String tag, String message) {
        Gdx.app.log(tag, message);
    }

    @Override
    public void recordException(Exception exception) {
        Gdx.app.error(TAG, "exception", exception);
    }

    @Override
    public void consoleLog(String message) {
        log(message);
    }

    @Override
    public void trackMoneyChange(String reason, long amount) {
        log("money " + reason + ": " + amount);
    }

    @Override
    public void openRatePage() {
        log("would open " + STORE_PAGE + "(this game's package)");
    }

    @Override
    public void showRateDialog() {
        log("would show the store's rating dialog");
    }

    @Override
    public void openPackage(String packageName) {
        log("would open " + STORE_PAGE + packageName);
    }

    @Override
    public boolean isOnline() {
        return true;
    }
}
