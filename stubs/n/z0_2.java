// Stand-in for androidx.appcompat.widget.MenuItemHoverListener: e = onItemHoverEnter, r = onItemHoverExit (called for menus that are m.l_2).
package n;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;

public interface z0_2 extends MenuItemHoverListener {
    void e(m.l_2 menu, m.n_2 item);

    void r(m.l_2 menu, MenuItem item);

    @Override
    default void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        if (menu instanceof m.l_2) {
            e((m.l_2) menu, new m.n_2(item));
        }
    }

    @Override
    default void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        if (menu instanceof m.l_2) {
            r((m.l_2) menu, item);
        }
    }
}
