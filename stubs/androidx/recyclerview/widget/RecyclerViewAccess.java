// Reaches RecyclerView's package-private update state (no public call holds it) for the app's R8-inlined copy of
// RecyclerView.RecyclerViewDataObserver (app.history.AdapterObserver type 3).
package androidx.recyclerview.widget;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    public static void assertNotInLayoutOrScroll(RecyclerView view, String message) {
        view.assertNotInLayoutOrScroll(message);
    }

    /** mPendingSavedState != null: a saved state waits to be restored. */
    public static boolean hasPendingSavedState(RecyclerView view) {
        return view.mPendingSavedState != null;
    }

    public static RecyclerView.Adapter adapter(RecyclerView view) {
        return view.mAdapter;
    }

    public static boolean postUpdatesOnAnimation() {
        return RecyclerView.POST_UPDATES_ON_ANIMATION;
    }

    public static boolean hasFixedSize(RecyclerView view) {
        return view.mHasFixedSize;
    }

    public static boolean isAttached(RecyclerView view) {
        return view.mIsAttached;
    }

    public static Runnable updateChildViewsRunnable(RecyclerView view) {
        return view.mUpdateChildViewsRunnable;
    }

    public static void setAdapterUpdateDuringMeasure(RecyclerView view, boolean value) {
        view.mAdapterUpdateDuringMeasure = value;
    }

    public static Object adapterHelper(RecyclerView view) {
        return view.mAdapterHelper;
    }

    public static ArrayList<?> pendingUpdates(Object helper) {
        return ((AdapterHelper) helper).mPendingUpdates;
    }

    public static Object obtainUpdateOp(Object helper, Object payload, int cmd, int start, int count) {
        return ((AdapterHelper) helper).obtainUpdateOp(cmd, start, count, payload);
    }

    /** ORs type into AdapterHelper's private mExistingUpdateTypes. */
    public static void addExistingUpdateTypes(Object helper, int type) {
        try {
            Field field = AdapterHelper.class.getDeclaredField("mExistingUpdateTypes");
            field.setAccessible(true);
            field.setInt(helper, field.getInt(helper) | type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
