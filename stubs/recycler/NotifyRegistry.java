// Stand-in for androidx.recyclerview.widget.ConcatAdapter as a notification target: forwards to it.
package recycler;

import androidx.recyclerview.widget.ConcatAdapter;

public final class NotifyRegistry {
    private final ConcatAdapter adapter;

    public NotifyRegistry(ConcatAdapter adapter) {
        this.adapter = adapter;
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }
}
