package ranges;

import kotlin.collections.IntIterator;

/**
 * The ints from first towards last by step. The iterator stops only on an exact hit, so last is
 * moved back to the last value that the steps reach.
 */
public class IntProgression implements Iterable<Integer> {
	final int first;
	final int last;
	final int step;

	IntProgression(int first, int last, int step) {
		if (step == 0) {
			throw new IllegalArgumentException("Step must be non-zero.");
		}
		// Computed as a long so that the difference of far-apart ints cannot overflow.
		long span = (long) last - first;
		this.first = first;
		// Example: first 1, last 9, step 3 gives span 8 and 8 % 3 = 2, so last becomes 7, giving
		// 1, 4, 7. When the step points away from last, last is kept.
		this.last = step > 0 && span > 0 || step < 0 && span < 0 ? (int) (last - span % step) : last;
		this.step = step;
	}

	@Override
	public IntIterator iterator() {
		return new IntProgressionIterator(first, last, step);
	}
}
