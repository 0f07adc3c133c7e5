/*
 * Exposes static coercion and range helpers for int and long, each passing its arguments unchanged
 * to the RangeFunctions method of matching kind.
 */
package ranges;

public final class RangesKt extends RangeFunctions {

	public static int coerceAtLeastInt(int value, int minimumValue) {
		return RangeFunctions.atLeastInt(value, minimumValue);
	}

	public static long coerceAtLeastLong(long value, long minimumValue) {
		return RangeFunctions.atLeastLong(value, minimumValue);
	}

	public static int coerceAtMostInt(int value, int maximumValue) {
		return RangeFunctions.atMostInt(value, maximumValue);
	}

	public static long coerceAtMostLong(long value, long maximumValue) {
		return RangeFunctions.atMostLong(value, maximumValue);
	}

	/**
	 * Arguments reach clampInt in the order value, minimum, maximum; any check that the minimum
	 * does not exceed the maximum is left to that method.
	 */
	public static int coerceInInt(int value, int minimumValue, int maximumValue) {
		return RangeFunctions.clampInt(value, minimumValue, maximumValue);
	}

	public static long coerceInLong(long value, long minimumValue, long maximumValue) {
		return RangeFunctions.clampLong(value, minimumValue, maximumValue);
	}

	public static IntRange intRangeOf(int start, int endInclusive) {
		return RangeFunctions.rangeBetween(start, endInclusive);
	}

	/**
	 * Returns whatever withStep builds from the range and step; nothing here checks the sign or
	 * size of step.
	 */
	public static IntRange stepRange(IntRange range, int step) {
		return RangeFunctions.withStep(range, step);
	}

	/**
	 * Forwards start and endInclusive unchanged to progressionBetween, so the direction and step
	 * of the result come from that method.
	 */
	public static IntProgression downToRange(int start, int endInclusive) {
		return RangeFunctions.progressionBetween(start, endInclusive);
	}
}
