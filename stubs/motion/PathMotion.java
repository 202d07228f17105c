// Stand-in for kotlin.UnsafeLazyImpl (kotlin.LazyKt.lazy(NONE, initializer)): see motion.ModeLazy.
package motion;

import kotlin.LazyThreadSafetyMode;

public final class PathMotion extends ModeLazy {
    public PathMotion() {
        super(LazyThreadSafetyMode.NONE);
    }
}
