// Stand-in for androidx.core.view.ViewCompat: a = its static view map, h = getWindowInsetsController; forwards to it.
package p0;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.WeakHashMap;

public final class m0_2 {
    public static final WeakHashMap a = viewcompat.ViewCompat.viewMap;

    private m0_2() {
    }

    public static w1_2 h(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        return controller == null ? null : new w1_2(controller);
    }
}
