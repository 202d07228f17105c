// Stand-in for androidx.recyclerview.widget.RecyclerView.State: wraps it.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class ListState {
    public final RecyclerView.State state;

    public ListState(RecyclerView.State state) {
        this.state = state;
    }
}
