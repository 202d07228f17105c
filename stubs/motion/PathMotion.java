// Stand-in for kotlin.UnsafeLazyImpl (kotlin.LazyKt.lazy(NONE, initializer)): wraps the real one, made from function on first use; context is its
// "no value yet" marker (motion.MotionContext).
package motion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class PathMotion implements v9.Lazy<Object> {
    public Function0<Object> function;
    public Object context;
    private kotlin.Lazy<Object> lazy;

    private synchronized kotlin.Lazy<Object> lazy() {
        if (lazy == null) {
            lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, function);
        }
        return lazy;
    }

    @Override
    public Object getValue() {
        return lazy().getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy().isInitialized();
    }
}
