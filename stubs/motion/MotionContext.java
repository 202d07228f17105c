// Stand-in for kotlin.UNINITIALIZED_VALUE (internal): the marker of a lazy value not computed yet.
package motion;

public final class MotionContext {
    public static final MotionContext INSTANCE = new MotionContext();

    private MotionContext() {
    }
}
