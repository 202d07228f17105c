// Stand-in for androidx.appcompat.view.menu.SubMenuBuilder: a menu (m.l_2) that wraps the library's sub-menu and forwards getRootMenu and getItem to it.
package m;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public class d0_2 extends l_2 {
    public final SubMenuBuilder real;

    public d0_2(Context context, MenuBuilder parentMenu, MenuItemImpl item) {
        super(context);
        this.real = new SubMenuBuilder(context, parentMenu, item);
    }

    @Override
    public MenuBuilder getRootMenu() {
        return real.getRootMenu();
    }

    public MenuItem getItem() {
        return real.getItem();
    }
}
