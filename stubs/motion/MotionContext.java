// Stand-in for kotlin.UNINITIALIZED_VALUE: the marker a lazy holds before its value is computed.
package motion;

public final class MotionContext {
    public static final MotionContext INSTANCE = new MotionContext();

    private MotionContext() {
    }
}
