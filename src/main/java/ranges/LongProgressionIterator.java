/*
 * Iterates an arithmetic progression of longs from first toward last by step, yielding last itself
 * once and then stopping.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
	private final long step;
	private final long last;
	private boolean hasMore;
	private long nextValue;

	public LongProgressionIterator(long first, long last, long step) {
		this.step = step;
		this.last = last;
		boolean isAscending = step > 0;
		this.hasMore = isAscending ? first <= last : first >= last;
		// For an empty progression, such as first 10, last 20, step -1, nextValue is parked on
		// last and hasMore is false, so nextLong throws at once.
		this.nextValue = this.hasMore ? first : last;
	}

	@Override
	public boolean hasNext() {
		return this.hasMore;
	}

	@Override
	public long nextLong() {
		long value = this.nextValue;
		// The iterator ends only on equality with last, so last must be reachable from first by
		// step: 10, 4, -3 yields 10, 7, 4.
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
