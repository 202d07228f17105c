// Stand-in for androidx.recyclerview.widget.ListAdapter: extends it (j = onBindViewHolder,
// l = onCreateViewHolder, t = getItem; h/f/g = notifyItemRangeInserted/notifyItemRangeRemoved/notifyItemMoved).
package t1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public abstract class f0_2 extends ListAdapter<Object, l1_2> {
    public f0_2(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract void j(l1_2 holder, int position);

    public abstract l1_2 l(ViewGroup parent, int viewType);

    public final Object t(int position) {
        return getItem(position);
    }

    @Override
    public final void onBindViewHolder(l1_2 holder, int position) {
        j(holder, position);
    }

    @Override
    public final l1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return l(parent, viewType);
    }

    public final void h(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void f(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    public final void g(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }
}
