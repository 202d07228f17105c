// Reaches ConcatAdapter's package-private wrapper state (NestedAdapterWrapper, ConcatAdapterController; no public call
// holds it) for the app's R8-inlined copy of NestedAdapterWrapper's data observer (app.history.AdapterObserver type 2).
package androidx.recyclerview.widget;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ConcatAccess {
    private ConcatAccess() {
    }

    public static RecyclerView.Adapter<?> adapter(Object wrapper) {
        return ((NestedAdapterWrapper) wrapper).adapter;
    }

    public static int cachedItemCount(Object wrapper) {
        return ((NestedAdapterWrapper) wrapper).mCachedItemCount;
    }

    public static void addCachedItemCount(Object wrapper, int delta) {
        ((NestedAdapterWrapper) wrapper).mCachedItemCount += delta;
    }

    /** The wrapper's callback: the ConcatAdapterController that owns it. */
    public static Object controller(Object wrapper) {
        return ((NestedAdapterWrapper) wrapper).mCallback;
    }

    public static ConcatAdapter concatAdapter(Object controller) {
        try {
            Field field = ConcatAdapterController.class.getDeclaredField("mConcatAdapter");
            field.setAccessible(true);
            return (ConcatAdapter) field.get(controller);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ConcatAdapterController.countItemsBefore (private): the items of the wrappers before this one. */
    public static int countItemsBefore(Object controller, Object wrapper) {
        try {
            Method method = ConcatAdapterController.class.getDeclaredMethod("countItemsBefore", NestedAdapterWrapper.class);
            method.setAccessible(true);
            return (Integer) method.invoke(controller, wrapper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onStateRestorationPolicyChanged(Object controller, Object wrapper) {
        ((ConcatAdapterController) controller).onStateRestorationPolicyChanged((NestedAdapterWrapper) wrapper);
    }
}
