// Reads SwipeDismissBehavior's package-private drag state (no public getter holds it) for the app's R8-inlined copy of its drag callback and settle runnable.
package com.google.android.material.behavior;

import java.lang.reflect.Field;

import androidx.customview.widget.ViewDragHelper;

public final class SwipeDismissState {
    private SwipeDismissState() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    public static float alphaStartSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaStartSwipeDistance;
    }

    public static float alphaEndSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaEndSwipeDistance;
    }

    /** The behavior's ViewDragHelper, or null before it has intercepted a touch. */
    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }

    /** Sets the flag that the behavior's onInterceptTouchEvent reads while the callback asks the parent not to intercept. */
    public static void setRequestingDisallowInterceptTouchEvent(SwipeDismissBehavior<?> behavior, boolean value) {
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("requestingDisallowInterceptTouchEvent");
            field.setAccessible(true);
            field.setBoolean(behavior, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
