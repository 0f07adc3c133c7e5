/*
 * Iterates an arithmetic progression of ints from first toward last by step, yielding last itself
 * once and then stopping.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
	private final int step;
	private final int last;
	private boolean hasMore;
	private int nextValue;

	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.last = last;
		boolean isAscending = step > 0;
		this.hasMore = isAscending ? first <= last : first >= last;
		// For an empty progression, such as first 5, last 3, step 1, nextValue is parked on last
		// and hasMore is false, so nextInt throws at once.
		this.nextValue = this.hasMore ? first : last;
	}

	@Override
	public boolean hasNext() {
		return this.hasMore;
	}

	@Override
	public int nextInt() {
		int value = this.nextValue;
		// The iterator ends only on equality with last, so last must be reachable from first by
		// step: 1, 5, 2 yields 1, 3, 5.
		if (value == this.last) {
			if (!this.hasMore) {
				throw new NoSuchElementException();
			}

			this.hasMore = false;
		} else {
			this.nextValue += this.step;
		}

		return value;
	}
}
