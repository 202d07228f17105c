/*
 * Adds item offsets that space a three-column RecyclerView grid evenly, using the spacing passed
 * to the constructor.
 */
package app.category;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemDecorationBase;
import recycler.ListState;
import ka.Intrinsics;

public final class GridSpacingDecoration extends ItemDecorationBase {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, ListState state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        // Three columns; every row after the first gets top spacing.
        int column = position % 3;
        int spacing = this.spacing;
        // Left and right shares are split so that neighbouring cells together give one full
        // spacing and the outer edges also get a full spacing; with spacing 30, columns 0, 1 and 2
        // get left/right offsets of 30/10, 20/20 and 10/30.
        rect.left = spacing - ((column * spacing) / 3);
        rect.right = ((column + 1) * spacing) / 3;
        if (position >= 3) {
            rect.top = spacing;
        }
    }
}
