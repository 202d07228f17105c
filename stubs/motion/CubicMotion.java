// Stand-in for kotlin.SafePublicationLazyImpl (private in the stdlib, so written here): the initializer may run
// on several threads at once, and the first value stored wins. function = initializer, context = the value
// (MotionContext.INSTANCE until computed).
package motion;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import function.ThunkFunction;

public final class CubicMotion implements v9.Lazy<Object> {
    private static final AtomicReferenceFieldUpdater<CubicMotion, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(CubicMotion.class, Object.class, "context");

    public volatile ThunkFunction function;
    public volatile Object context = MotionContext.INSTANCE;

    @Override
    public Object getValue() {
        Object value = context;
        if (value != MotionContext.INSTANCE) {
            return value;
        }
        ThunkFunction initializer = function;
        if (initializer != null) {
            Object newValue = initializer.invoke();
            if (VALUE.compareAndSet(this, MotionContext.INSTANCE, newValue)) {
                function = null;
                return newValue;
            }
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
