package ranges;

/**
 * An int range, from start to endInclusive, walked by step 1 unless a step is given.
 */
public final class d_2 extends f_2 {
	d_2(int first, int last, int step) {
		super(first, last, step);
	}
}
