// Stand-in for androidx.recyclerview.widget.RecyclerView.AdapterDataObserver: extends it.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
}
