// Stand-in for kotlin.LazyThreadSafetyMode: the same modes, in the same order.
package motion;

public enum MotionType {
    SYNCHRONIZED, PUBLICATION, NONE
}
