/*
 * Adapts SelectionNode items to file rows inflated from item_content_file and bound through
 * FileItemViewHolder. A "REFRESH_CHECK" payload limits a rebind to the checkbox state. Unlike the
 * grid adapter, it takes no image loader, and each holder gets only the check callback.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.ItemListAdapter;
import recycler.ItemViewHolder;
import app.selection.SelectionNode;
import com.gallatro.zclone.R;
import hotspot.HotspotHelper;
import java.util.List;

public final class FileListAdapter extends ItemListAdapter {
    public final DispatchLambda onCheckClick;

    public FileListAdapter(DispatchLambda onCheckClick) {
        // ItemDiffCallback.DATE_ITEMS decides how the base adapter compares list updates here.
        super(ItemDiffCallback.DATE_ITEMS);
        this.onCheckClick = onCheckClick;
    }

    @Override // ItemListAdapter
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        FileItemViewHolder viewHolder = (FileItemViewHolder) holder;
        Object item = getItem(position);
        // true selects the full bind; the payload overload passes false.
        viewHolder.bindItem((SelectionNode) item, true);
    }

    @Override // ItemListAdapter
    public final void onBindViewHolder(ItemViewHolder holder, int position, List payloads) {
        FileItemViewHolder viewHolder = (FileItemViewHolder) holder;
        // Any payload list containing "REFRESH_CHECK" takes the checkbox-only path, even alongside
        // other payloads, while an empty list falls through to a full bind.
        if (payloads.contains("REFRESH_CHECK")) {
            Object item = getItem(position);
            viewHolder.bindItem((SelectionNode) item, false);
            return;
        }
        onBindViewHolder(viewHolder, position);
    }

    @Override // ItemListAdapter
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_file, parent, false);
        // iS tracks the view being looked up, in the order ivIcon, ivSelect, tvInfo, tvName, so
        // the exception below names the first one missing from the layout.
        int iS = R.id.ivIcon;
        ImageView ivIcon = (ImageView) HotspotHelper.findViewRecursive(view, R.id.ivIcon);
        if (ivIcon != null) {
            iS = R.id.ivSelect;
            ImageView ivSelect = (ImageView) HotspotHelper.findViewRecursive(view, R.id.ivSelect);
            if (ivSelect != null) {
                iS = R.id.tvInfo;
                TextView tvInfo = (TextView) HotspotHelper.findViewRecursive(view, R.id.tvInfo);
                if (tvInfo != null) {
                    iS = R.id.tvName;
                    TextView tvName = (TextView) HotspotHelper.findViewRecursive(view, R.id.tvName);
                    if (tvName != null) {
                        // The root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        androidx.lifecycle.b1_2 binding = new androidx.lifecycle.b1_2((ConstraintLayout) view, ivIcon, ivSelect, tvInfo, tvName, 10);
                        return new FileItemViewHolder(binding, this.onCheckClick);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(iS);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
