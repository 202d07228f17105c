// Stand-in for androidx.core.view.WindowCompat: n = setDecorFitsSystemWindows, forwards to it.
package u1;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class v_2 {
    private v_2() {
    }

    public static void n(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
