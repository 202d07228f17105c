// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (a final class): the MenuItem it is, which is all its callers use.
package m;

import android.view.MenuItem;

public interface n_2 extends MenuItem {
}
