package holders;

import android.view.View;

/**
 * View binding of a root with a back button and a list; kind 28 is fragment_permission_manage.
 */
public final class PermissionManageBinding {
    public final int kind;
    public final View root;
    public final Object backView;
    public final Object recyclerView;

    public PermissionManageBinding(View root, Object backView, Object recyclerView, int kind) {
        this.kind = kind;
        this.root = root;
        this.backView = backView;
        this.recyclerView = recyclerView;
    }
}
