// Stand-in for kotlin.UnsafeLazyImpl (internal in the stdlib, so written here): no locking; the initializer runs on
// first read. function = initializer, context = the value (MotionContext.INSTANCE until computed).
package motion;

import function.ThunkFunction;

public final class PathMotion implements v9.Lazy<Object> {
    public ThunkFunction function;
    public Object context = MotionContext.INSTANCE;

    @Override
    public Object getValue() {
        if (context == MotionContext.INSTANCE) {
            context = function.invoke();
            function = null;
        }
        return context;
    }

    @Override
    public boolean isInitialized() {
        return context != MotionContext.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
