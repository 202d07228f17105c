/*
 * Handles clicks on a category row by forwarding its ContentCategory to one of the owner adapter's
 * callbacks. Which callback is used depends on which constructor built the listener.
 */
package app.category;

import android.view.View;

import app.util.AppHelpers;

public final class ItemActionListener implements View.OnClickListener {
    public final int kind;
    public final CategoryAdapter owner;
    public final ContentCategory item;

    /**
     * Owner-first argument order sets kind 0, which always calls leftSource.
     */
    public ItemActionListener(CategoryAdapter owner, ContentCategory item) {
        this.kind = 0;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ContentCategory item = this.item;
                this.owner.leftSource.invoke(item);
                break;
            }
            default: {
                ContentCategory item2 = this.item;
                AppHelpers state = item2.state;
                // Kind 1 calls middleSource only when the category's state is a SuccessState whose
                // container holds at least one item; any other state, or a total count of 0,
                // ignores the click.
                if (state instanceof SuccessState) {
                    if (((SuccessState) state).container.totalCount > 0)
                        this.owner.middleSource.invoke(item2);
                }
                break;
            }
        }
    }

    public ItemActionListener(ContentCategory item, CategoryAdapter owner) {
        this.kind = 1;
        this.item = item;
        this.owner = owner;
    }
}
