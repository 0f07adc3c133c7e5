package app.help;

import app.screen.ScreenTypes;

import support.PreloadList;
import support.TimeUtils;

import ui.GamePrefs;

import java.util.Calendar;

/** Hourly gift: PreloadList.bonusGiftHour once at each of the PreloadList.hourGifts hours of a day. */
public class HourlyGift {
    private static String claimedKey = "GIFT_HOUR_TIME";

    /** Start of today's latest gift hour that has come, or -1 before the first. */
    private static long latestSlot() {
        // -1 equals the stored default, so before the first gift hour, with nothing claimed, no
        // gift is pending.
        long slot = -1;
        for (int hour : PreloadList.hourGifts) {
            // A gift hour counts from its first minute: hour 12 is due from 12:00:00.
            if (hour <= TimeUtils.currentHour()) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                // The latest slot wins whatever the order of hourGifts.
                slot = Math.max(slot, c.getTimeInMillis());
            }
        }
        return slot;
    }

    public static boolean hasPendingGift() {
        // Compares slot starts, not claim times: any later slot today, or any slot on a later day,
        // is larger than the one claimed.
        return latestSlot() > GamePrefs.getLong(claimedKey, -1L);
    }

    public static void claim() {
        if (!hasPendingGift()) return;
        GamePrefs.putLong(claimedKey, latestSlot());
        ScreenTypes.RewardScreen.grant(PreloadList.bonusGiftHour, true);
    }

    /** Time left to the next gift hour, as hh:mm:ss. */
    public static String timeToNext() {
        int now = TimeUtils.currentHour() * 3600 + TimeUtils.currentMinute() * 60 + TimeUtils.currentSecond();
        int next = Integer.MAX_VALUE;
        for (int hour : PreloadList.hourGifts) {
            int left = hour * 3600 - now;
            // An hour that has passed, or is now, counts from tomorrow. At 13:00 with hours 8 and
            // 12, hour 8 gives −5 h + 24 h = 19 h and hour 12 gives 23 h, so 19:00:00 is shown.
            next = Math.min(next, left > 0 ? left : left + 24 * 3600);
        }
        // next / 60 % 60 takes the minutes left after whole hours.
        return TimeUtils.formatTime(next / 3600, next / 60 % 60, next % 60);
    }
}
