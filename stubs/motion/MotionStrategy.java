// Stand-in for kotlin.Lazy: the same interface.
package motion;

public interface MotionStrategy<T> extends kotlin.Lazy<T> {
}
