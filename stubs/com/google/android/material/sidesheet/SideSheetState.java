// Reads SideSheetBehavior's private view reference (no public call holds it) for the app's R8-inlined copy of its state-settling tracker.
package com.google.android.material.sidesheet;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class SideSheetState {
    private SideSheetState() {
    }

    /** The sheet's view, as the behavior holds it (null before layout). */
    public static WeakReference<?> viewRef(SideSheetBehavior<?> behavior) {
        try {
            Field field = SideSheetBehavior.class.getDeclaredField("viewRef");
            field.setAccessible(true);
            return (WeakReference<?>) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
