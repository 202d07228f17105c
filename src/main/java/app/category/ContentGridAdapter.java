/*
 * Adapts a list of SelectionNode items to grid cells inflated from item_content_grid, each bound
 * through ContentGridViewHolder. A full bind loads the thumbnail, the duration and the click
 * handling. A change carrying the "REFRESH_CHECK" payload only redraws the checkbox, so toggling
 * selection does not reload images. The adapter holds the Glide RequestManager and the check
 * callback and hands both to every holder it creates.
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
import app.startup.ItemAppInstallBinding;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.gallatro.zclone.R;
import hotspot.HotspotHelper;
import java.util.List;

public final class ContentGridAdapter extends ItemListAdapter {
    public final RequestManager requestManager;
    public final DispatchLambda onCheckClick;

    public ContentGridAdapter(RequestManager requestManager, DispatchLambda onCheckClick) {
        // ItemDiffCallback.SIZE_ITEMS is passed to the base adapter, which uses it to compare list
        // updates.
        super(ItemDiffCallback.SIZE_ITEMS);
        this.requestManager = requestManager;
        this.onCheckClick = onCheckClick;
    }

    @Override // ItemListAdapter
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        ContentGridViewHolder viewHolder = (ContentGridViewHolder) holder;
        Object item = getItem(position);
        // true asks for a full bind, including thumbnail loading and listener setup.
        viewHolder.bindItem((SelectionNode) item, true);
    }

    @Override // ItemListAdapter
    public final void onBindViewHolder(ItemViewHolder holder, int position, List payloads) {
        ContentGridViewHolder viewHolder = (ContentGridViewHolder) holder;
        // The check uses contains, so a payload list holding "REFRESH_CHECK" alongside other
        // payloads still takes the checkbox-only path, while an empty payload list falls through
        // to the full bind.
        if (payloads.contains("REFRESH_CHECK")) {
            Object item = getItem(position);
            viewHolder.bindItem((SelectionNode) item, false);
            return;
        }
        onBindViewHolder(viewHolder, position);
    }

    @Override // ItemListAdapter
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_grid, parent, false);
        // iS always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names exactly that view; for example, a layout lacking tvDuration
        // reports tvDuration's resource name.
        int iS = R.id.ivSelect;
        ImageView ivSelect = (ImageView) HotspotHelper.findViewRecursive(view, R.id.ivSelect);
        if (ivSelect != null) {
            iS = R.id.ivThumbnail;
            ShapeableImageView ivThumbnail = (ShapeableImageView) HotspotHelper.findViewRecursive(view, R.id.ivThumbnail);
            if (ivThumbnail != null) {
                iS = R.id.tvDuration;
                TextView tvDuration = (TextView) HotspotHelper.findViewRecursive(view, R.id.tvDuration);
                if (tvDuration != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's root element
                    // must be one or this line throws ClassCastException.
                    ItemAppInstallBinding binding = new ItemAppInstallBinding((ConstraintLayout) view, ivSelect, ivThumbnail, tvDuration);
                    return new ContentGridViewHolder(binding, this.onCheckClick, this.requestManager);
                }
            }
        }
        String missingId = view.getResources().getResourceName(iS);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
