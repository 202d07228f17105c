// Stand-in helper: the public CREATOR of a library SavedState class that is not public itself (looked up by name).
package app.dispatch;

import android.os.Parcelable;

public final class LibraryCreators {
    private LibraryCreators() {
    }

    public static Parcelable.Creator<?> of(String className) {
        try {
            java.lang.reflect.Field field = Class.forName(className).getField("CREATOR");
            field.setAccessible(true);
            return (Parcelable.Creator<?>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }
}
