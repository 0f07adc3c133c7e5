package ranges;

/**
 * Coerces ints and longs into bounds and builds int ranges and progressions.
 */
public class RangeFunctions {

	public static int atLeastInt(int value, int minimumValue) {
		return value < minimumValue ? minimumValue : value;
	}

	public static long atLeastLong(long value, long minimumValue) {
		return value < minimumValue ? minimumValue : value;
	}

	public static int atMostInt(int value, int maximumValue) {
		return value > maximumValue ? maximumValue : value;
	}

	public static long atMostLong(long value, long maximumValue) {
		return value > maximumValue ? maximumValue : value;
	}

	public static int clampInt(int value, int minimumValue, int maximumValue) {
		return atMostInt(atLeastInt(value, minimumValue), maximumValue);
	}

	public static long clampLong(long value, long minimumValue, long maximumValue) {
		return atMostLong(atLeastLong(value, minimumValue), maximumValue);
	}

	public static d_2 rangeBetween(int start, int endInclusive) {
		return new d_2(start, endInclusive, 1);
	}

	/**
	 * Same ends and direction as the range, with the given step size, which must be positive.
	 */
	public static d_2 withStep(d_2 range, int step) {
		if (step <= 0) {
			throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
		}
		return new d_2(range.first, range.last, range.step > 0 ? step : -step);
	}

	/**
	 * From start down to endInclusive.
	 */
	public static f_2 progressionBetween(int start, int endInclusive) {
		return new f_2(start, endInclusive, -1);
	}
}
