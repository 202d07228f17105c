/*
 * Sends a clicked category to the owner's rightSource when the selected flag given at construction
 * is true, and to middleSource otherwise. The flag is fixed, so a new listener is needed whenever
 * the selection changes.
 */
package app.category;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    public final boolean selected;
    public final CategoryAdapter owner;
    public final ContentCategory item;

    public SelectionClickListener(boolean selected, CategoryAdapter owner, ContentCategory item) {
        this.selected = selected;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        boolean selected = this.selected;
        CategoryAdapter owner = this.owner;
        ContentCategory item = this.item;
        (selected ? owner.rightSource :
                owner.middleSource).invoke(item);
    }
}
