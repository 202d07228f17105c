// Stand-in for androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener (k): forwards to it.
package p0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class d0_2 {
    private d0_2() {
    }

    public static void k(View view, n_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view,
                listener == null ? null : (v, insets) -> listener.b(v, new q1_2(insets)).insets);
    }
}
