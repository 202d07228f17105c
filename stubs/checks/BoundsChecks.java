// Stand-in for okhttp3.internal.Util.checkOffsetAndCount (as String.toRequestBody calls it): forwards to it.
package checks;

public final class BoundsChecks {
    private BoundsChecks() {
    }

    public static void checkRange(long arrayLength, long offset, long count) {
        okhttp3.internal.Util.checkOffsetAndCount(arrayLength, offset, count);
    }
}
