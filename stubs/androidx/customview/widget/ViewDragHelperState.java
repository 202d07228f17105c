// Reaches ViewDragHelper's package-private setDragState (no public call has its effect) for the app's R8-inlined copy of the helper's set-idle runnable.
package androidx.customview.widget;

public final class ViewDragHelperState {
    private ViewDragHelperState() {
    }

    public static void setDragState(ViewDragHelper helper, int state) {
        helper.setDragState(state);
    }
}
