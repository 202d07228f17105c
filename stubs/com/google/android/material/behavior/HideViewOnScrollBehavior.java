// Stand-in for com.google.android.material.behavior.HideViewOnScrollBehavior (Material 1.13, not in the served 1.12): its bottom-edge case, forwarded to HideBottomViewOnScrollBehavior.
package com.google.android.material.behavior;

import android.view.View;

public class HideViewOnScrollBehavior<V extends View> extends HideBottomViewOnScrollBehavior<V> {
    public boolean isScrolledOut() {
        return isScrolledDown();
    }

    public void slideIn(V child) {
        slideUp(child);
    }
}
