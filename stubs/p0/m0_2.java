// Stand-in for androidx.core.view.ViewCompat: a = its static view map, h = getWindowInsetsController, c = dispatchUnhandledKeyEventBeforeHierarchy, j = performReceiveContent; forwards to it.
package p0;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class m0_2 {
    public static final WeakHashMap a = viewcompat.ViewCompat.viewMap;

    private m0_2() {
    }

    public static w1_2 h(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        return controller == null ? null : new w1_2(controller);
    }

    /** The part of payload the view did not take, or null when it took it all. */
    public static androidx.core.view.ContentInfoCompat j(View view, f_2 payload) {
        return ViewCompat.performReceiveContent(view, payload.real);
    }

    /** ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy (package-private there, so reached by reflection). */
    public static boolean c(View view, KeyEvent event) {
        try {
            Method method = ViewCompat.class.getDeclaredMethod("dispatchUnhandledKeyEventBeforeHierarchy", View.class, KeyEvent.class);
            method.setAccessible(true);
            return (Boolean) method.invoke(null, view, event);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
