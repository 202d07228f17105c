// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter as R8 left it: a view of one adapter, its
// state restoration policy stored as ordinal + 1 (see protocol.ProtocolTypes).
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAdapter {
    private final RecyclerView.Adapter<?> adapter;
    public final int stateRestorationPolicy;

    private RecyclerAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        this.stateRestorationPolicy = adapter.getStateRestorationPolicy().ordinal() + 1;
    }

    /** null for no adapter. */
    public static RecyclerAdapter of(RecyclerView.Adapter<?> adapter) {
        return adapter == null ? null : new RecyclerAdapter(adapter);
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }
}
