// Stand-in for androidx.appcompat.widget.DropDownListView (package-private): the pending hover-resolve runnable and the drawable-state refresh it ends with.
package widget;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    /** The posted hover-resolve runnable, or null when none is pending. */
    public Runnable pendingRunnable;

    public DropDownList(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
