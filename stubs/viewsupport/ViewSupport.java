// Stand-in for androidx.core.view.ViewCompat: viewMap is its private static view-to-animator map (sViewPropertyAnimatorMap), read by reflection when this class loads.
package viewsupport;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class ViewSupport {
    public static WeakHashMap viewMap = readViewMap();

    private ViewSupport() {
    }

    private static WeakHashMap readViewMap() {
        try {
            Field field = ViewCompat.class.getDeclaredField("sViewPropertyAnimatorMap");
            field.setAccessible(true);
            return (WeakHashMap) field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
