/*
 * Click listener for one SelectionNode row of a FolderListAdapter, where kind picks the callback.
 * Kind 0 forwards the node to the adapter's onIconClick, and any other value forwards it to
 * onSelectClick. The adapter and node are final and captured at construction, so a holder bound to
 * a different node needs a new listener.
 */
package app.category;

import android.view.View;

import app.selection.SelectionNode;

public final class ItemClickAction implements View.OnClickListener {
    public final int kind;
    public final FolderListAdapter listeners;
    public final SelectionNode item;

    public ItemClickAction(FolderListAdapter listeners, SelectionNode item, int kind) {
        this.kind = kind;
        this.listeners = listeners;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SelectionNode item = this.item;
                this.listeners.onIconClick.invoke(item);
                break;
            }
            default: {
                SelectionNode item = this.item;
                this.listeners.onSelectClick.invoke(item);
            }
        }
    }
}
