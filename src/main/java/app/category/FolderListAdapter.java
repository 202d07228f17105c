package app.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.selection.SelectionNode;
import com.gallatro.zclone.R;
import functions.LambdaFunction;
import hotspot.HotspotHelper;
import recycler.ItemListAdapter;
import recycler.ItemViewHolder;

/**
 * The folders of a category, one row each: name, number of items and a select box showing the
 * folder's selection state. A row tap goes to onIconClick, the box to onSelectClick, each with the
 * folder's node.
 */
public final class FolderListAdapter extends ItemListAdapter {
    public final LambdaFunction onIconClick;
    public final LambdaFunction onSelectClick;

    public FolderListAdapter(LambdaFunction onIconClick, LambdaFunction onSelectClick) {
        super(ItemDiffCallback.DATE_ITEMS);
        this.onIconClick = onIconClick;
        this.onSelectClick = onSelectClick;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        androidx.lifecycle.b1_2 binding = ((Row) holder).binding;
        SelectionNode folder = (SelectionNode) getItem(position);
        int state = folder.selectionState();
        ((ImageView) binding.d).setImageResource(state == 2 ? R.drawable.ic_checkbox_checked
                : state == 1 ? R.drawable.ic_checkbox_partial : R.drawable.ic_checkbox_uncheck);
        ((TextView) binding.f).setText(folder.label);
        ((TextView) binding.e).setText(String.valueOf(folder.children.size()));
        ((View) binding.b).setOnClickListener(new ItemClickAction(this, folder, 0));
        ((View) binding.d).setOnClickListener(new ItemClickAction(this, folder, 1));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_file, parent, false);
        ImageView ivIcon = (ImageView) HotspotHelper.findViewRecursive(view, R.id.ivIcon);
        ImageView ivSelect = (ImageView) HotspotHelper.findViewRecursive(view, R.id.ivSelect);
        TextView tvInfo = (TextView) HotspotHelper.findViewRecursive(view, R.id.tvInfo);
        TextView tvName = (TextView) HotspotHelper.findViewRecursive(view, R.id.tvName);
        return new Row(new androidx.lifecycle.b1_2((ConstraintLayout) view, ivIcon, ivSelect, tvInfo, tvName, 10));
    }

    /** A folder row holding its item_content_file binding. */
    public static final class Row extends ItemViewHolder {
        public final androidx.lifecycle.b1_2 binding;

        public Row(androidx.lifecycle.b1_2 binding) {
            super((View) binding.b);
            this.binding = binding;
        }
    }
}
