// Stand-in for androidx.recyclerview.widget.ListAdapter: extends it; u = submitList.
package t1;

import androidx.recyclerview.widget.DiffUtil;

public abstract class ListAdapter extends androidx.recyclerview.widget.ListAdapter<Object, ViewHolder> {
    public ListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /** submitList */
    public final void u(java.util.List list) {
        submitList(list);
    }
}
