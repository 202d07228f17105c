// Stand-in for androidx.appcompat.view.menu.MenuPresenter.Callback: a = onCloseMenu, k = onOpenSubMenu (called for menus that are m.l_2).
package m;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public interface w_2 extends MenuPresenter.Callback {
    void a(l_2 menu, boolean allMenusAreClosing);

    boolean k(l_2 menu);

    @Override
    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof l_2) {
            a((l_2) menu, allMenusAreClosing);
        }
    }

    @Override
    default boolean onOpenSubMenu(MenuBuilder menu) {
        return menu instanceof l_2 && k((l_2) menu);
    }
}
