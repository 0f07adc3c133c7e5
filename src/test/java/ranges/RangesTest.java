/*
 * Checks RangesKt's clamping helpers for int and long and its range builders: inclusive ascending,
 * stepped, descending, and empty when start exceeds end. It also checks the two progression
 * iterators. A zero or negative step must be rejected, and the iterators must stop correctly at
 * the end of the sequence.
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class RangesTest {
    /**
     * Drains any Iterable into a list, so a range can be compared with Arrays.asList element by
     * element.
     */
    static List<Integer> list(Iterable<Integer> values) {
        List<Integer> out = new ArrayList<>();
        values.forEach(out::add);
        return out;
    }

    @Test
    public void coercesAndBuildsRanges() {
        assertEquals(5, RangesKt.coerceAtLeastInt(3, 5));
        assertEquals(9L, RangesKt.coerceAtLeastLong(9L, 5L));
        assertEquals(4, RangesKt.coerceAtMostInt(7, 4));
        assertEquals(2L, RangesKt.coerceAtMostLong(2L, 4L));
        // 12 clamped to 1..10 gives 10; -5 clamped to -1..3 gives -1.
        assertEquals(10, RangesKt.coerceInInt(12, 1, 10));
        assertEquals(-1L, RangesKt.coerceInLong(-5L, -1L, 3L));
        assertEquals(Arrays.asList(1, 2, 3), list(RangesKt.intRangeOf(1, 3)));
        // Stepping by 4 from 1 gives 1, 5, 9; the next value, 13, would pass 10.
        assertEquals(Arrays.asList(1, 5, 9), list(RangesKt.stepRange(RangesKt.intRangeOf(1, 10), 4)));
        assertThrows(IllegalArgumentException.class, () -> RangesKt.stepRange(RangesKt.intRangeOf(1, 10), 0));
        assertThrows(IllegalArgumentException.class, () -> RangesKt.stepRange(RangesKt.intRangeOf(1, 10), -2));
        assertEquals(Arrays.asList(3, 2, 1), list(RangesKt.downToRange(3, 1)));
        // Start above end without downTo gives an empty range, not a reversed one.
        assertEquals(Arrays.asList(), list(RangesKt.intRangeOf(3, 1)));
    }

    @Test
    public void iteratorsWalkUpAndDownByStep() {
        // A step of -3 from 10 hits 1 exactly, so 1 is the last value.
        IntProgressionIterator down = new IntProgressionIterator(10, 1, -3);
        // The lambda returns the same iterator each time, so this Iterable can be walked only
        // once.
        assertEquals(Arrays.asList(10, 7, 4, 1), list(() -> down));
        LongProgressionIterator up = new LongProgressionIterator(1, 7, 3);
        assertEquals(1L, up.nextLong());
        assertEquals(4L, up.nextLong());
        assertEquals(7L, up.nextLong());
        assertFalse(up.hasNext());
        // After 7 the sequence is exhausted, so nextLong throws.
        assertThrows(NoSuchElementException.class, up::nextLong);
        // A negative step from 1 toward 5 moves away from the end, so the iterator is empty from
        // the start.
        assertFalse(new LongProgressionIterator(1, 5, -1).hasNext());
    }
}
