/*
 * Reacts to accessibility touch exploration being turned on by bringing a view that a scroll
 * behavior has hidden back into sight. The kind field chooses how the stored behavior is used: 0
 * treats it as the bottom-view behavior and slides the view up, and any other value treats it as
 * the general hide-view behavior and slides it in, so kind must match the behavior's real type.
 */
package app.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

public final class HideOnTouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final Behavior behavior;
    public final View view;

    public HideOnTouchExplorationListener(Behavior behavior, View view, int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        switch (kind) {
            case 0:
                HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) behavior;
                // Acts only when exploration becomes enabled and the view is scrolled down (out).
                // Disabling exploration does nothing.
                if (enabled && bottomBehavior.isScrolledDown()) {
                    bottomBehavior.slideUp(view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior viewBehavior = (HideViewOnScrollBehavior) behavior;
                // Same rule as kind 0: turning exploration off never hides the view again.
                if (enabled && viewBehavior.isScrolledOut()) {
                    viewBehavior.slideIn(view);
                    return;
                }
                return;
        }
    }
}
