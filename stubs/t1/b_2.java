// Stand-in for androidx.recyclerview.widget.DiffUtil.ItemCallback: extends it (a = areContentsTheSame,
// b = areItemsTheSame, f = getChangePayload).
package t1;

import androidx.recyclerview.widget.DiffUtil;

public abstract class b_2 extends DiffUtil.ItemCallback<Object> {
    public abstract boolean a(Object oldItem, Object newItem);

    public abstract boolean b(Object oldItem, Object newItem);

    public Object f(Object oldItem, Object newItem) {
        return super.getChangePayload(oldItem, newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return a(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return b(oldItem, newItem);
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        return f(oldItem, newItem);
    }
}
