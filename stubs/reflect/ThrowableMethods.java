// Stand-in for the Kotlin stdlib's ReflectThrowable (kotlin.internal.PlatformImplementations): Throwable.addSuppressed looked up by reflection.
package reflect;

import java.lang.reflect.Method;

public final class ThrowableMethods {
    public static final Method addSuppressed = find();

    private ThrowableMethods() {
    }

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
