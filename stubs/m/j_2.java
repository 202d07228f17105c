// Stand-in for androidx.appcompat.view.menu.MenuBuilder.Callback: d = onMenuItemSelected, j = onMenuModeChange (called for menus that are m.l_2).
package m;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface j_2 extends MenuBuilder.Callback {
    boolean d(l_2 menu, MenuItem item);

    void j(l_2 menu);

    @Override
    default boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return menu instanceof l_2 && d((l_2) menu, item);
    }

    @Override
    default void onMenuModeChange(MenuBuilder menu) {
        if (menu instanceof l_2) {
            j((l_2) menu);
        }
    }
}
