package ranges;

/**
 * An int range, from start to endInclusive, walked by step 1 unless a step is given.
 */
public final class IntRange extends IntProgression {
	/**
	 * Package-private, so ranges are built through RangeFunctions.
	 */
	IntRange(int first, int last, int step) {
		super(first, last, step);
	}
}
