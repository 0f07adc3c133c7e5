/*
 * Turns longs into digit strings with a separator every three places from the right, or into a
 * short form rounded to one decimal with a K, M or B suffix.
 */
package ui;

/** Money and count formats: grouped digits, and short forms such as "100K" or "1.5M". */
public class NumberFormatter {

    private static String group(long value, char separator) {
        String digits = Long.toString(Math.abs(value));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A separator goes before digit i when the digits left from i count a multiple of
            // three: "1234567" has length 7, so it goes before i=1 (6 left) and i=4 (3 left),
            // giving 1.234.567.
            if (i > 0 && (digits.length() - i) % 3 == 0) sb.append(separator);
            sb.append(digits.charAt(i));
        }
        // The sign is put back in front after grouping the absolute digits, so -1234 gives
        // "-1.234".
        return (value < 0 ? "-" : "") + sb;
    }

    /** 1234567 gives "1.234.567". */
    public static String formatGrouped(long value) {
        return group(value, '.');
    }

    /** 1234567 gives "1,234,567". */
    public static String formatWithCommas(long value) {
        return group(value, ',');
    }

    /** 1500 gives "1.5K", 100000 "100K", 2000000 "2M", 3000000000 "3B". */
    public static String formatShort(long value) {
        String[] units = {"", "K", "M", "B"};
        double v = value;
        int unit = 0;
        // Divides by 1000 per step but stops at B, so 5000000000000 stays in billions and gives
        // "5000B".
        while (Math.abs(v) >= 1000 && unit < units.length - 1) {
            v /= 1000;
            unit++;
        }
        // Rounds to tenths after the unit is chosen: 1499 gives v=1.499, tenths 15, "1.5K"; 999999
        // gives v=999.999, tenths 10000, "1000K".
        long tenths = Math.round(v * 10);
        // Whole tenths drop the ".0": 100000 gives tenths 1000, shown as "100".
        String number = tenths % 10 == 0 ? Long.toString(tenths / 10) : Double.toString(tenths / 10.0);
        return number + units[unit];
    }
}
