// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (final there, with a package-private constructor): wraps the menu item.
package m;

import android.view.MenuItem;

public final class n_2 {
    public final MenuItem item;

    public n_2(MenuItem item) {
        this.item = item;
    }

    public boolean isEnabled() {
        return item.isEnabled();
    }

    public boolean hasSubMenu() {
        return item.hasSubMenu();
    }
}
