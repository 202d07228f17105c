// Stand-in for androidx.appcompat.view.menu.MenuBuilder: extends it; c = close(boolean), q = performItemAction(item, presenter, flags).
package m;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class l_2 extends MenuBuilder {
    public l_2(Context context) {
        super(context);
    }

    public final void c(boolean closeAllMenus) {
        close(closeAllMenus);
    }

    public final boolean q(n_2 item, MenuPresenter presenter, int flags) {
        return performItemAction(item.item, presenter, flags);
    }
}
