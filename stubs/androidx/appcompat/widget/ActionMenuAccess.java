// Reads ActionMenuView's menu-item listener (package-private in AppCompat, no getter) for the app's R8-inlined copy of the
// view's menu-builder callback.
package androidx.appcompat.widget;

public final class ActionMenuAccess {
    private ActionMenuAccess() {
    }

    public static ActionMenuView.OnMenuItemClickListener itemClickListener(ActionMenuView view) {
        return view.mOnMenuItemClickListener;
    }
}
