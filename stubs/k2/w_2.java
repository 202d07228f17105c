// Stand-in for androidx.transition.ViewGroupUtils: b is suppressLayout (public on ViewGroup since API 29).
package k2;

import android.view.ViewGroup;

public final class w_2 {
    private w_2() {
    }

    /** suppressLayout */
    public static void b(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
