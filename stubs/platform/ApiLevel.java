// Stand-in for kotlin.internal.PlatformImplementations.ReflectSdkVersion (private in the Kotlin stdlib): version is android.os.Build.VERSION.SDK_INT read by reflection, null off Android.
package platform;

public final class ApiLevel {
    public static final Integer version = read();

    private ApiLevel() {
    }

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer && (Integer) value > 0 ? (Integer) value : null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
