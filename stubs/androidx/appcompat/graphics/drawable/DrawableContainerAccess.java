// Accessor stand-in for androidx.appcompat.graphics.drawable.DrawableContainerCompat internals: its package-private animate(boolean).
package androidx.appcompat.graphics.drawable;

public final class DrawableContainerAccess {
    private DrawableContainerAccess() {
    }

    public static void animate(DrawableContainerCompat drawable, boolean schedule) {
        drawable.animate(schedule);
    }
}
