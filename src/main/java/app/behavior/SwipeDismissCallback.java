/*
 * Drives a horizontal swipe-to-dismiss drag of one child view for a SwipeDismissBehavior. v
 * records the pointer and the starting left, g clamps each move to one width on the allowed side,
 * x fades the view with distance from the start, and y picks a settle target and reports
 * dismissal; all of them measure from the same startX. y clears the pointer so A accepts a new
 * one. Layout direction 1 is right-to-left and mirrors swipe directions 0 and 1.
 */
package app.behavior;

import android.view.View;
import android.view.ViewParent;

import drag.DragCallback;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissState;

import app.executor.DispatchRunnable;

public final class SwipeDismissCallback extends DragCallback {
    public final SwipeDismissBehavior swipe;
    public int startX;
    public int activePointer;

    public SwipeDismissCallback(SwipeDismissBehavior swipeBehavior) {
        swipe = swipeBehavior;
        activePointer = -1;
    }

    @Override
    public final boolean A(View child, int pointerId) {
        int pointer = activePointer;
        return (pointer == -1 || pointer == pointerId) && swipe.canSwipeDismissView(child);
    }

    @Override
    public final int g(View child, int left) {
        // Each move is clamped to one width from startX on the allowed side. Direction 0 in a
        // left-to-right layout with startX 0 and width 200 gives 0..200, so -30 becomes 0 and 250
        // becomes 200; directions other than 0 and 1 allow -200..200.
        boolean rtl;
        if (child.getLayoutDirection() == 1) {
            rtl = true;
        } else {
            rtl = false;
        }

        int min;
        int max;
        int direction = SwipeDismissState.swipeDirection(swipe);
        if (direction == 0) {
            if (rtl) {
                min = startX - child.getWidth();
                max = startX;
            } else {
                min = startX;
                max = startX + child.getWidth();
            }
        } else if (direction == 1) {
            if (rtl) {
                min = startX;
                max = startX + child.getWidth();
            } else {
                min = startX - child.getWidth();
                max = startX;
            }
        } else {
            min = startX - child.getWidth();
            max = startX + child.getWidth();
        }

        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int h(View child, int top) {
        // Keeps the current top, so the drag never moves the view vertically.
        return child.getTop();
    }

    @Override
    public final int p(View child) {
        return child.getWidth();
    }

    @Override
    public final void v(View child, int pointerId) {
        // Later calls measure from this left edge, and A accepts only this pointer until y resets
        // it to -1.
        activePointer = pointerId;
        startX = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = swipe;
            // The behavior's requestingDisallowInterceptTouchEvent is true only for the duration of the requestDisallowInterceptTouchEvent call.
            SwipeDismissState.setRequestingDisallowInterceptTouchEvent(behavior, true);
            parent.requestDisallowInterceptTouchEvent(true);
            SwipeDismissState.setRequestingDisallowInterceptTouchEvent(behavior, false);
        }
    }

    @Override
    public final void w(int state) {
    }

    @Override
    public final void x(View view, int left, int top) {
        // Alpha stays 1 up to alphaStartSwipeDistance of the width, is 0 from alphaEndSwipeDistance of the width, and is linear between.
        // With width 200, start 0.1 and end 0.6, a distance of 70 gives 1 - (70-20)/(120-20) = 0.5.
        float width = view.getWidth();
        SwipeDismissBehavior behavior = this.swipe;
        float fadeStart = width * SwipeDismissState.alphaStartSwipeDistance(behavior);
        float fadeEnd = view.getWidth() * SwipeDismissState.alphaEndSwipeDistance(behavior);
        float distance = Math.abs(left - startX);
        if (distance <= fadeStart) {
            view.setAlpha(1.0F);
        } else if (distance >= fadeEnd) {
            view.setAlpha(0.0F);
        } else {
            float alpha = 1.0F - (distance - fadeStart) / (fadeEnd - fadeStart);
            view.setAlpha(Math.min(Math.max(0.0F, alpha), 1.0F));
        }
    }

    @Override
    public final void y(View view, float velocityX, float velocityY) {
        // Clears the pointer so A accepts a new drag after this release.
        activePointer = -1;
        int width = view.getWidth();
        boolean dismiss = false;
        SwipeDismissBehavior behavior = swipe;
        int left;
        settle:
        {
            if (velocityX != 0.0F) {
                boolean rtl;
                if (view.getLayoutDirection() == 1) {
                    rtl = true;
                } else {
                    rtl = false;
                }

                // A nonzero fling decides by direction alone: 2 allows both ways, 0 and 1 one way
                // each (mirrored for right-to-left), and any other value none.
                int dir = SwipeDismissState.swipeDirection(behavior);
                // Only a fling in an allowed swipe direction dismisses the view
                boolean towardsDismiss;
                if (dir == 2) {
                    towardsDismiss = true;
                } else if (dir == 0) {
                    towardsDismiss = rtl ? velocityX < 0.0F : velocityX > 0.0F;
                } else if (dir == 1) {
                    towardsDismiss = rtl ? velocityX > 0.0F : velocityX < 0.0F;
                } else {
                    towardsDismiss = false;
                }
                if (!towardsDismiss) {
                    left = startX;
                    break settle;
                }
            } else {
                int offset = view.getLeft() - startX;
                // Half the width, rounded: width 200 gives 100, so an offset of 99 settles back
                // and an offset of 100 dismisses.
                int thresh = Math.round(view.getWidth() * 0.5F);
                if (Math.abs(offset) < thresh) {
                    left = startX;
                    break settle;
                }
            }

            // The target goes right only when the velocity is not leftward and the view is at or
            // right of its start; with startX 0 and width 200 that target is 200, otherwise it is
            // -200.
            if (!(velocityX < 0.0F) && view.getLeft() >= startX) {
                left = startX + width;
            } else {
                left = startX - width;
            }
            dismiss = true;
        }

        // The runnable is posted when the drag helper starts settling; a dismissed view that already
        // sits at its target is dismissed at once. dismiss is true only for an off-side target.
        if (SwipeDismissState.viewDragHelper(behavior).settleCapturedViewAt(left, view.getTop())) {
            view.postOnAnimation(new DispatchRunnable(behavior, view, dismiss));
        } else if (dismiss && behavior.getListener() != null) {
            behavior.getListener().onDismiss(view);
        }
    }
}
