// Stand-in for kotlin.ranges.RangesKt: x is until, giving the range as oa.c_2.
package kb;

public final class d_2 {
    private d_2() {
    }

    /** until */
    public static oa.c_2 x(int start, int endExclusive) {
        kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(start, endExclusive);
        return new oa.c_2(range.getFirst(), range.getLast(), 1);
    }
}
