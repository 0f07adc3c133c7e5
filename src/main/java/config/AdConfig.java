package config;

/**
 * The game's bridge to its platform: remote settings, ads, analytics and store pages. The phone
 * launcher implements it over its ad manager; the desktop hands in a plain stand-in.
 */
public interface AdConfig {

    interface AdShowCallback {
        /**
         * One callback type serves both shows. For showRewardedVideo, completed tells whether the
         * reward was earned.
         */
        void onResult(boolean completed);
    }

    /** Called once when the game is created, before assets load. */
    void start();

    int getInt(String key, int defaultValue);

    String getString(String key, String defaultValue);

    void setAdProvider(String provider);

    /** Shows the app-open ad. */
    void showAd(AdShowCallback callback);

    void loadAd();

    /** Whether a rewarded video is loaded. */
    boolean isRewardedVideoReady();

    /** Shows a rewarded video; the callback tells whether the reward was earned. */
    void showRewardedVideo(AdShowCallback callback);

    void logEvent(String event);

    void logScreen(String screen);

    void logMessage(String tag, String message);

    void recordException(Exception exception);

    void consoleLog(String message);

    /**
     * amount is a long, the same width as the coin amounts in GameConfig.
     */
    void trackMoneyChange(String reason, long amount);

    void openRatePage();

    void showRateDialog();

    void openPackage(String packageName);

    boolean isOnline();
}
