// Stand-in for androidx.recyclerview.widget.ListAdapter: extends it.
package recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

public abstract class ItemListAdapter extends ListAdapter<Object, ItemViewHolder> {
    public ItemListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolderWithPayloads(holder, position, payloads);
    }

    /** onBindViewHolder with payloads, under the name some subclasses override. */
    public void onBindViewHolderWithPayloads(ItemViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }
}
