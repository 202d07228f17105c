// Stand-in for androidx.recyclerview.widget.AdapterHelper (package-private there): forwards to a RecyclerView's own.
package recyclerhelper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

import java.util.ArrayList;

public final class AdapterHelper {
    private final Object helper;
    /** The helper's own pending-update list (the same list object). */
    public final ArrayList<?> pendingUpdates;

    private AdapterHelper(Object helper) {
        this.helper = helper;
        this.pendingUpdates = RecyclerViewAccess.pendingUpdates(helper);
    }

    public static AdapterHelper of(RecyclerView view) {
        return new AdapterHelper(RecyclerViewAccess.adapterHelper(view));
    }

    public Object obtainUpdateOp(Object payload, int cmd, int start, int count) {
        return RecyclerViewAccess.obtainUpdateOp(helper, payload, cmd, start, count);
    }

    public void addExistingUpdateTypes(int type) {
        RecyclerViewAccess.addExistingUpdateTypes(helper, type);
    }
}
