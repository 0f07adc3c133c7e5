/*
 * Loads static game numbers (money amounts, spin count and bonus tables) from a JSON config file.
 * On desktop, load first runs reloadValues in override mode, which fills each field from its
 * built-in default and records each key and default, and then writes those pairs to the local file
 * as a JSON object. On other platforms the bundled internal file is used as it is. Both paths then
 * parse the file and run reloadValues again with override mode off, so each field comes from the
 * file. Until load runs, the int fields stay 0 and the arrays stay null.
 */
package support;

import ui.UiUtils;

import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import app.ads.GameLauncher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class PreloadList {
    public static String dataPath = "data/config1/";

    // Numbers
    public static int moneyMin;
    public static int moneyDefault;
    public static int spinCount;

    // Bonus Types
    public static int bonusGiftHour;
    public static int bonusShop;
    public static int[] bonusDailyLogin;
    public static int[] bonusLuckySpin;
    public static int[] hourGifts;

    private static JsonValue configJson;
    /**
     * Holds each key with its default string during the override pass; ArrayMap keeps insertion
     * order, so the written JSON lists keys in the order reloadValues reads them.
     */
    private static ArrayMap<String, String> overrides = new ArrayMap<>();
    /**
     * reloadValues resets this on every call, so its value reflects the last pass.
     */
    private static boolean overrideMode = true;

    // --- Entry point ---
    public static void load() {
        String path = dataPath + "config1.txt";

        FileHandle file;
        // Desktop uses a local file because the config is rewritten there; other platforms read
        // the internal asset, which cannot be written.
        if (UiUtils.isDesktop()) {
            file = Gdx.files.local(path);
        } else {
            file = Gdx.files.internal(path);
        }

        if (UiUtils.isDesktop()) {
            // 1. First pass: fill overrides from defaults
            reloadValues(true);

            // 2. Convert overrides into JsonValue object
            JsonValue obj = new JsonValue(JsonValue.ValueType.object);
            // Values stay strings, so array defaults are written as comma-separated text such as
            // "11,19".
            for (int i = 0; i < overrides.size; i++) {
                obj.addChild(overrides.getKeyAt(i), new JsonValue(overrides.getValueAt(i)));
            }

            // 3. Write out JSON to the config file
            file.writeString(obj.toJson(JsonWriter.OutputType.json), false);
        }

        // Always read back from file to apply
        configJson = new JsonReader().parse(file);
        // The second pass reads each key with getString and no default, so the file must hold
        // every key that reloadValues reads, or the read throws.
        reloadValues(false);
    }

    // --- Config entry ---
    private static class ConfigEntry {
        /**
         * Each entry wraps its single key and value in a fresh JSON object, so getInt and
         * getIntArray can reuse JsonValue parsing on that one child.
         */
        private JsonValue json = new JsonValue(JsonValue.ValueType.object);
        private String key;

        private int getInt() {
            // The stored value is a string and is converted here, so "10000" yields 10000.
            return json.getInt(key);
        }

        private int[] getIntArray() {
            // Splits on commas without trimming, so "11,19" becomes {11, 19}; entries must hold
            // digits only, because parseInt throws on spaces.
            String[] strings = json.get(key).asString().split(",");
            int[] ret = new int[strings.length];
            for (int i = 0; i < strings.length; i++) {
                ret[i] = Integer.parseInt(strings[i]);
            }
            return ret;
        }

        private ConfigEntry(String key, String string) {
            this(key, string, false);
        }

        private ConfigEntry(String key, String string, boolean fromRemoteConfig) {
            // Records the key and the chosen string only during the override pass; a repeated key
            // replaces its earlier value.
            if (overrideMode) {
                overrides.put(key, string);
            }
            this.key = key;
            // With the flag set, the value is first passed through
            // GameLauncher.adManager.getString(key, string).
            json.addChild(key, new JsonValue(fromRemoteConfig ? GameLauncher.adManager.getString(key, string) : string));
        }
    }

    // --- Reads ---
    private static int readInt(String key, String defaultVal) {
        // In override mode the default is used and recorded; otherwise the file's string replaces
        // it and the default is ignored.
        return new ConfigEntry(key, overrideMode ? defaultVal : configJson.getString(key)).getInt();
    }

    private static int[] readIntArray(String key, String defaultVal) {
        return new ConfigEntry(key, overrideMode ? defaultVal : configJson.getString(key)).getIntArray();
    }

    // --- Init/Reset ---
    private static void reloadValues(boolean initialize) {
        // The mode is set before any read because each ConfigEntry constructor checks it to decide
        // whether to record its pair.
        overrideMode = initialize;

        moneyMin = readInt("MONEY_MIN", "10000");
        moneyDefault = readInt("MONEY_DEFAULT", "100000");
        spinCount = readInt("SPIN", "1");

        bonusGiftHour = readInt("BONUS_GIFTHOUR", "1000000");
        bonusShop = readInt("BONUS_SHOP", "5000000");

        // The default holds seven comma-separated amounts.
        bonusDailyLogin = readIntArray("BONUS_DAILYLOGIN",
            "400000,500000,600000,700000,800000,900000,1000000");

        // The default holds ten comma-separated amounts.
        bonusLuckySpin = readIntArray("BONUS_LUCKYSPIN",
            "100000,1000000,200000,2000000,600000,5000000,400000,3000000,800000,4000000");

        // The default holds two values, 11 and 19, parsed the same way.
        hourGifts = readIntArray("HOUR_GIFT", "11,19");
    }
}
