// Stand-in for androidx.core.view.ViewCompat.getZ: forwards to it.
package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewDepth {
    private ViewDepth() {
    }

    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }
}
