/*
 * Adapts a list of SelectionNode items into grid cells for a RecyclerView, using the shared
 * APP_ITEMS diff rules. onCreateViewHolder inflates the item_app_grid layout, finds its four
 * required child views and wraps them in a binding. That binding goes to a FileViewHolder together
 * with the Glide request manager and the check-click callback. Binding happens in two ways: a full
 * bind for new items, and a checkbox-only bind when the diff supplies the "REFRESH_CHECK" payload,
 * which APP_ITEMS returns for every content change.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.selection.SelectionNode;

import com.google.android.material.imageview.ShapeableImageView;
import com.gallatro.zclone.R;

import databinding.ItemAppGridBinding;

import hotspot.HotspotHelper;

import java.util.List;

import recycler.ItemListAdapter;
import recycler.ItemViewHolder;

public final class AppGridAdapter extends ItemListAdapter {
    public final com.bumptech.glide.RequestManager glide;
    public final DispatchLambda onCheckClick;

    public AppGridAdapter(com.bumptech.glide.RequestManager glide, DispatchLambda onCheckClick) {
        // APP_ITEMS matches items by name and always reports their contents as changed, so every
        // rebind of a kept item arrives with the "REFRESH_CHECK" payload.
        super(ItemDiffCallback.APP_ITEMS);
        this.glide = glide;
        this.onCheckClick = onCheckClick;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder)holder;
        Object item = getItem(position);
        // true asks the holder for a full bind; the payload path below passes false for the
        // lighter check-state refresh.
        viewHolder.bind((SelectionNode) item, true);
    }

    @Override
    public final void onBindViewHolderWithPayloads(ItemViewHolder holder, int position, List payloads) {
        FileViewHolder viewHolder = (FileViewHolder)holder;
        // Only the "REFRESH_CHECK" payload gets the partial bind; an empty payload list or any
        // other payload falls through to the full bind.
        if (payloads.contains("REFRESH_CHECK")) {
            Object item = getItem(position);
            viewHolder.bind((SelectionNode) item, false);
            return;
        }
        onBindViewHolder(viewHolder, position);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_grid, parent, false);
        // id tracks the view currently being looked up, so when a lookup returns null the
        // exception below names the resource that was missing.
        int id = R.id.ivIcon;
        ShapeableImageView iconView = (ShapeableImageView) HotspotHelper.findViewRecursive(view, R.id.ivIcon);
        if (iconView != null) {
            id = R.id.ivSelect;
            ImageView selectView = (ImageView) HotspotHelper.findViewRecursive(view, R.id.ivSelect);
            if (selectView != null) {
                id = R.id.tvName;
                TextView nameView = (TextView) HotspotHelper.findViewRecursive(view, R.id.tvName);
                if (nameView != null) {
                    id = R.id.tvSize;
                    TextView sizeView = (TextView) HotspotHelper.findViewRecursive(view, R.id.tvSize);
                    if (sizeView != null) {
                        ItemAppGridBinding binding = new ItemAppGridBinding((ConstraintLayout)view, iconView, selectView, nameView, sizeView);
                        return new FileViewHolder(binding, onCheckClick, glide);
                    }
                }
            }
        }
        // Reached only when one of the four views is absent; for example, if tvName is not found,
        // id still holds R.id.tvName and its resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
