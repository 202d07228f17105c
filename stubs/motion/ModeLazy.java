// Stand-in for the kotlin.Lazy that kotlin.LazyKt.lazy(mode, initializer) gives: wraps the real one, made from function
// on first use; context is its "no value yet" marker (motion.MotionContext). CubicMotion and PathMotion fix the mode.
package motion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public abstract class ModeLazy implements v9.Lazy<Object> {
    public Function0<Object> function;
    public Object context;
    private final LazyThreadSafetyMode mode;
    private kotlin.Lazy<Object> lazy;

    protected ModeLazy(LazyThreadSafetyMode mode) {
        this.mode = mode;
    }

    private synchronized kotlin.Lazy<Object> lazy() {
        if (lazy == null) {
            lazy = LazyKt.lazy(mode, function);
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
