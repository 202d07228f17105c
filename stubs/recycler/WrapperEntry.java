// Stand-in for androidx.recyclerview.widget.NestedAdapterWrapper (package-private there): a view of one wrapper.
package recycler;

import androidx.recyclerview.widget.ConcatAccess;
import androidx.recyclerview.widget.RecyclerView;

import concat.WrapperController;

public final class WrapperEntry {
    public final Object wrapper;
    public final RecyclerView.Adapter<?> adapter;
    public final WrapperController controller;

    public WrapperEntry(Object wrapper) {
        this.wrapper = wrapper;
        this.adapter = ConcatAccess.adapter(wrapper);
        this.controller = new WrapperController(ConcatAccess.controller(wrapper));
    }

    public int cachedItemCount() {
        return ConcatAccess.cachedItemCount(wrapper);
    }

    public void addCachedItemCount(int delta) {
        ConcatAccess.addCachedItemCount(wrapper, delta);
    }
}
