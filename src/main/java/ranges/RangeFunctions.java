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

	/**
	 * The minimum is applied first, so when the minimum exceeds the maximum the result is the
	 * maximum: clampInt(5, 10, 3) is 3.
	 */
	public static int clampInt(int value, int minimumValue, int maximumValue) {
		return atMostInt(atLeastInt(value, minimumValue), maximumValue);
	}

	public static long clampLong(long value, long minimumValue, long maximumValue) {
		return atMostLong(atLeastLong(value, minimumValue), maximumValue);
	}

	public static IntRange rangeBetween(int start, int endInclusive) {
		// With step 1 every span is a multiple of the step, so last stays endInclusive.
		return new IntRange(start, endInclusive, 1);
	}

	/**
	 * Same ends and direction as the range, with the given step size, which must be positive.
	 */
	public static IntRange withStep(IntRange range, int step) {
		if (step <= 0) {
			throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
		}
		// Keeps the direction of the range: a descending range gets the negated step.
		return new IntRange(range.first, range.last, range.step > 0 ? step : -step);
	}

	/**
	 * From start down to endInclusive.
	 */
	public static IntProgression progressionBetween(int start, int endInclusive) {
		// The step is fixed at -1, so values run downward from start.
		return new IntProgression(start, endInclusive, -1);
	}
}
