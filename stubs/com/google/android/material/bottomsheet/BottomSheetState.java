// Reads BottomSheetBehavior's package-private state (no public call holds it) for the app's R8-inlined copy of its state-settling tracker.
package com.google.android.material.bottomsheet;

import java.lang.ref.WeakReference;

import androidx.customview.widget.ViewDragHelper;

public final class BottomSheetState {
    private BottomSheetState() {
    }

    /** The sheet's view, as the behavior holds it (null before layout). */
    public static WeakReference<?> viewRef(BottomSheetBehavior<?> behavior) {
        return behavior.viewRef;
    }

    /** The behavior's ViewDragHelper, or null before the sheet is laid out. */
    public static ViewDragHelper viewDragHelper(BottomSheetBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }

    /** Sets the state without settling the sheet (the tracker's call once settling ends). */
    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
