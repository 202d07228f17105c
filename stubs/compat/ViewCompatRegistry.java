// Stand-in for androidx.core.view.ViewCompat's static view map (read only to load the class).
package compat;

import java.util.WeakHashMap;

public final class ViewCompatRegistry {
    public static final WeakHashMap viewMap = viewcompat.ViewCompat.viewMap;

    private ViewCompatRegistry() {
    }
}
