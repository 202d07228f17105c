/*
 * Adapts a list of DownloadItem results into rows of the item_result layout. A full bind picks the
 * row icon and name from the ordinal of the item's type and a rounded background from the row's
 * place in the list. It then hands the status text and action button to
 * ResultViewHolder.showStatus. A bind with payloads refreshes only progress or status, so frequent
 * updates do not redraw the icon, name or background.
 */
package app.result.ui;

import app.category.DispatchLambda;
import app.history.ui.ItemDiffCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallatro.zclone.R;

import hotspot.HotspotHelper;

import binding.ItemHistorySessionBinding;

import content.ItemType;

import recycler.ItemListAdapter;
import recycler.ItemViewHolder;

import model.DownloadItem;

import java.util.List;

public final class ResultAdapter extends ItemListAdapter {

    /**
     * True on the sending side; ResultViewHolder then hides the action button and shows a
     * success/fail summary instead of import controls.
     */
    public final boolean isSender;

    public final DispatchLambda dataSource;

    public ResultAdapter(boolean isSender, DispatchLambda dataSource) {
        super(new ItemDiffCallback(2));

        this.isSender = isSender;
        this.dataSource = dataSource;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here returns only ResultViewHolder instances
        // or throws.
        ResultViewHolder viewHolder = (ResultViewHolder) holder;

        DownloadItem item = (DownloadItem) getItem(position);

        int itemCount = getItemCount();

        ItemHistorySessionBinding binding = viewHolder.binding;

        ImageView imageView = binding.itemIcon;
        ItemType itemType = item.itemType;
        int drawableId;
        // Ordinals with no case of their own (4, 5, 7, 8, 9 and anything above 12) fall to the
        // contacts icon.
        switch (itemType.ordinal()) {
            case 0:
                drawableId = R.drawable.icon_content_music;
                break;
            case 1:
                drawableId = R.drawable.icon_content_videos;
                break;
            case 2:
                drawableId = R.drawable.icon_content_photos;
                break;
            case 3:
                drawableId = R.drawable.icon_content_apps;
                break;
            case 6:
                drawableId = R.drawable.icon_content_documents;
                break;
            case 10:
                drawableId = R.drawable.icon_content_sms;
                break;
            case 11:
                drawableId = R.drawable.icon_content_call_log;
                break;
            case 12:
                drawableId = R.drawable.icon_content_calendar;
                break;
            default:
                drawableId = R.drawable.icon_content_contacts;
        }
        imageView.setImageResource(drawableId);

        TextView itemNameTextView = binding.itemName;
        int textId;
        // Uses the same ordinal cases as the icon switch, so icon and label stay matched; ordinals
        // without a case show the contacts label.
        switch (itemType.ordinal()) {
            case 0:
                textId = R.string.content_music;
                break;
            case 1:
                textId = R.string.content_videos;
                break;
            case 2:
                textId = R.string.content_photos;
                break;
            case 3:
                textId = R.string.content_apps;
                break;
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            default:
                textId = R.string.content_contacts;
                break;
            case 6:
                textId = R.string.content_documents;
                break;
            case 10:
                textId = R.string.content_sms;
                break;
            case 11:
                textId = R.string.content_call_log;
                break;
            case 12:
                textId = R.string.content_calendar;
                break;
        }
        itemNameTextView.setText(textId);

        int bgId;
        // With 3 rows, position 0 gets the top background, 1 the middle and 2 the bottom; a lone
        // row gets the single background, checked first so it wins over the top case.
        if (itemCount == 1) {
            bgId = R.drawable.bg_clone_item_single;
        } else if (position == 0) {
            bgId = R.drawable.bg_clone_item_top;
        } else if (position == itemCount - 1) {
            bgId = R.drawable.bg_clone_item_bottom;
        } else {
            bgId = R.drawable.bg_clone_item_middle;
        }
        binding.layout.setBackgroundResource(bgId);

        viewHolder.showStatus(item);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List payloads) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }

        DownloadItem item = (DownloadItem) getItem(position);
        for (Object payload : payloads) {
            if ("PAYLOAD_PROGRESS".equals(payload)) {
                // Progress changes only the action button text and does nothing on the sender
                // side.
                viewHolder.showProgress(item);
            } else if ("PAYLOAD_STATUS".equals(payload)) {
                viewHolder.showStatus(item);
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result, parent, false);

        // id always holds the last ID looked up, so when a lookup returns null the exception below
        // names the first missing view; the nested checks stop at that view.
        int id = R.id.btnAction;
        TextView btnAction = (TextView) HotspotHelper.findViewRecursive(view, id);
        if (btnAction != null) {
            id = R.id.iconState;
            ImageView iconState = (ImageView) HotspotHelper.findViewRecursive(view, id);
            if (iconState != null) {
                id = R.id.itemIcon;
                ImageView itemIcon = (ImageView) HotspotHelper.findViewRecursive(view, id);
                if (itemIcon != null) {
                    id = R.id.itemName;
                    TextView itemNameTextView = (TextView) HotspotHelper.findViewRecursive(view, id);
                    if (itemNameTextView != null) {
                        id = R.id.itemResultInfo;
                        TextView itemResultInfo = (TextView) HotspotHelper.findViewRecursive(view, id);
                        if (itemResultInfo != null) {
                            // The layout root must be a ConstraintLayout, since the binding stores
                            // it as the row layout and ResultViewHolder passes it to the
                            // superclass as the item view.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            ItemHistorySessionBinding binding = new ItemHistorySessionBinding(btnAction, iconState, itemIcon, itemNameTextView, itemResultInfo, layout);
                            return new ResultViewHolder(this, binding);
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns the numeric ID into a readable
        // name for the message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
