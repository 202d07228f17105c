// Stand-in for the hover step that androidx.appcompat.view.menu.CascadingMenuPopup posts (R8 merged, kind 2): closes the next shown menu, then opens the hovered item's sub-menu.
package r7;

import androidx.appcompat.view.menu.MenuBuilder;

public final class o_2 implements Runnable {
    private final Object owner;
    private final Object next;
    private final Object item;
    private final Object menu;
    private final int kind;

    public o_2(Object owner, Object next, Object item, Object menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        if (next != null) {
            ((m.e_2) next).b.close(false);
        }
        android.view.MenuItem menuItem = ((m.n_2) item).item;
        if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
            // 4 is MenuBuilder.FLAG_PERFORM_NO_CLOSE
            ((MenuBuilder) menu).performItemAction(menuItem, 4);
        }
    }
}
