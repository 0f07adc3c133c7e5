/*
 * Offers two ways to tell whether a new day has begun, both based on stored preferences. isNewDay
 * compares a millisecond timestamp that saveTimestamp stored under a caller's key. hasDayChanged
 * compares a packed calendar date that recordLogin stored under a fixed key. The class also reads
 * the current hour, minute and second and formats times as HH:MM:SS.
 */
package support;

import ui.GamePrefs;

import java.util.Calendar;

public class TimeUtils {

	private static String lastLoginKey = "DayMonthYear_LastLogin";

	public static boolean isNewDay(String key) {
		// A key never saved reads as -1 and counts as a new day; otherwise at least a rounded day
		// must have passed.
		return GamePrefs.getLong(key, -1L) == -1L || daysSince(key) > 0;
	}

	public static String padTwoDigits(int val) {
		// Only single non-negative digits get a leading zero: 7 becomes "07", while -3 stays "-3".
		return (val < 10 ? "0" : "") + val;
	}

	public static String formatTime(int h, int m, int s) {
		// Only a negative hour returns the zero string; minutes and seconds are not checked.
		if (h < 0) {
			return "00:00:00";
		} else {
			return padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(s);
		}
	}

	public static void recordLogin() {
		saveTodayStamp();
	}

	private static int daysSince(String key) {
		try {
			long start = GamePrefs.getLong(key, 0L);
			long diff = (currentTimeMillis() - start);
			// Days are rounded, not floored: 11 hours is 0.46 of a day and gives 0, while 13 hours
			// gives 1.
			return Math.round((float) diff / (60 * 60 * 1000 * 24));
		} catch (Exception e) {
			return 1;
		}
	}

	public static int currentHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static long currentTimeMillis() {
		return Calendar.getInstance().getTimeInMillis();
	}

	public static int currentMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	public static int currentSecond() {
		return Calendar.getInstance().get(Calendar.SECOND);
	}

	private static int todayStamp() { 
		// Packs the date as year*10000 + month*100 + day with a zero-based month, so day 5 of
		// month index 2 in year Y gives Y*10000 + 205.
		return (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) +
				Calendar.getInstance().get(Calendar.MONTH) * 100 +
				Calendar.getInstance().get(Calendar.YEAR) * 10000); 
	}

	private static int loadSavedStamp() {
		return GamePrefs.getInt(lastLoginKey, 0);                                                             
	}

	public static boolean hasDayChanged() {                                                                    
		// A missing stored stamp reads as 0, which never equals a packed date, so it counts as
		// changed.
		return loadSavedStamp() != todayStamp();                                                           
	}

	public static void saveTimestamp(String key) {
		GamePrefs.putLong(key, currentTimeMillis());
	}

	private static void saveTodayStamp() {
		GamePrefs.putInt(lastLoginKey, todayStamp());
	}
}
