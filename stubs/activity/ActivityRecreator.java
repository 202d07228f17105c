// Stand-in for androidx.core.app.ActivityRecreator (package-private): its resolved ActivityThread performStopActivity methods, read by reflection (the same Method objects).
package activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    /** performStopActivity(IBinder, boolean, String), or null where it was not resolved. */
    public static final Method performStopWithReason = read("performStopActivity3ParamsMethod");
    /** performStopActivity(IBinder, boolean), or null where it was not resolved. */
    public static final Method performStop = read("performStopActivity2ParamsMethod");

    private ActivityRecreator() {
    }

    private static Method read(String name) {
        try {
            Field field = Class.forName("androidx.core.app.ActivityRecreator").getDeclaredField(name);
            field.setAccessible(true);
            return (Method) field.get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
