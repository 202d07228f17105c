// Stand-in for androidx.viewbinding.ViewBindings: k is findChildViewById.
package x7;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class c_2 {
    private c_2() {
    }

    public static View k(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
