// Stand-in for androidx.fragment.app.DefaultSpecialEffectsController (internal to androidx.fragment): holds its container, the ViewGroup whose view transitions its effects end.
package app.transition;

import android.view.ViewGroup;

public final class ViewTransitionHost {
    public final ViewGroup container;

    public ViewTransitionHost(ViewGroup container) {
        this.container = container;
    }
}
