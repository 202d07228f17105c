// Stand-in for androidx.customview.widget.ViewDragHelper: wraps it (continueSettling() = continueSettling(true), as the settle runnable calls it; o = settleCapturedViewAt).
package drag;

import androidx.customview.widget.ViewDragHelper;

public final class DragHelper {
    private final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public boolean continueSettling() {
        return helper.continueSettling(true);
    }

    public boolean o(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }
}
