package app.data;

import app.screen.ScreenTypes;

import support.PreloadList;
import support.TimeUtils;

import ui.GamePrefs;

/** Daily login gift: one box a day, the seven PreloadList.bonusDailyLogin amounts in turn. */
public class GiftManager {
    private static String dayKey = "DAILY_GIFT_DAY";

    /** Due once on each new day; TimeUtils keeps the day the last box was taken. */
    public static boolean isGiftAvailable() {
        return TimeUtils.hasDayChanged();
    }

    /** Index of the next box, 0 to 6. */
    public static int getDay() {
        return GamePrefs.getInt(dayKey, 0);
    }

    /** Credits the next box and moves on; after the seventh the row starts again. */
    public static void claim() {
        // A second claim on the same day does nothing, so a double tap grants only once.
        if (!isGiftAvailable()) return;
        // Read before the index moves, so the box credited is the one shown as today's.
        int day = getDay();
        TimeUtils.recordLogin();
        // Wraps after the last amount: with seven amounts, index 6 goes back to 0.
        GamePrefs.putInt(dayKey, (day + 1) % PreloadList.bonusDailyLogin.length);
        ScreenTypes.RewardScreen.grant(PreloadList.bonusDailyLogin[day], true);
    }
}
