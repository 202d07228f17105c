// Stand-in for androidx.recyclerview.widget.RecyclerView.ItemDecoration: forwards to it.
package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, ListState state) {
        super.getItemOffsets(outRect, view, parent, state.state);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getItemOffsets(outRect, view, parent, new ListState(state));
    }
}
