// Reads ActionMenuView's menu-item listener and menu-builder callback (package-private in AppCompat, no getters) for
// the app's R8-inlined copy of the view's menu-builder callback.
package androidx.appcompat.widget;

public final class ActionMenuAccess {
    private ActionMenuAccess() {
    }

    public static ActionMenuView.OnMenuItemClickListener itemClickListener(ActionMenuView view) {
        return view.mOnMenuItemClickListener;
    }

    public static androidx.appcompat.view.menu.MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
        return view.mMenuBuilderCallback;
    }
}
