// Stand-in for kotlin.ranges.IntRange (built on kotlin.ranges.IntProgression, as IntRange is final): forwards to it.
package oa;

public class c_2 extends kotlin.ranges.IntProgression {
    /** The first value of the range. */
    public final int a;

    public c_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.a = getFirst();
    }
}
