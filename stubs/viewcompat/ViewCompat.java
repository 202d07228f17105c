// Stand-in for androidx.core.view.ViewCompat's static view map (read only to load the class).
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompat() {
    }
}
