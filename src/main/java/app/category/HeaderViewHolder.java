/*
 * Holder for the permission header row. It only keeps the inflated view and binds nothing.
 */
package app.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
