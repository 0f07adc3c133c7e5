/*
 * Wraps one static Preferences handle in typed getters and putters. init must run before any other
 * call, because prefs stays null until then and every method dereferences it. Each put flushes on
 * its own, so every stored value is written out at once rather than batched.
 */
package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's one key-value store over the platform's preferences; every put is flushed at once.
 */
public class GamePrefs {

    /**
     * Set only by init; all the getters and putters share it.
     */
    private static Preferences prefs;

    public static void init() {
        prefs = Gdx.app.getPreferences("calmeVo");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // The getters return defaultValue for a key that was never put.
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // put returns the Preferences, so flush chains onto the same store; several puts in a row
        // each write the store again.
        prefs.putBoolean(key, value).flush();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInteger(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs.putInteger(key, value).flush();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs.putLong(key, value).flush();
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs.putString(key, value).flush();
    }
}
