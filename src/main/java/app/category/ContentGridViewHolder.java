/*
 * Binds one SelectionNode to a grid cell, where the checkbox image follows the node's selected
 * flag. A full bind also loads the thumbnail through IconLoader, shows a formatted duration for
 * videos and installs the click listener. Only nodes whose source is a FileItem are drawn.
 */
package app.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.FileItem;
import functions.LambdaFunction;
import recycler.ItemViewHolder;
import app.selection.SelectionNode;
import app.startup.ItemAppInstallBinding;
import imaging.IconLoader;
import app.video.VideoItem;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.gallatro.zclone.R;
import java.util.Arrays;
import java.util.Locale;

public final class ContentGridViewHolder extends ItemViewHolder {
    public final ItemAppInstallBinding binding;
    public final LambdaFunction onCheckClick;
    public final RequestManager requestManager;

    public ContentGridViewHolder(ItemAppInstallBinding binding, DispatchLambda onCheckClick, RequestManager requestManager) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.onCheckClick = onCheckClick;
        this.requestManager = requestManager;
    }

    public final void bindItem(SelectionNode node, boolean refresh) {
        Object source = node.source;
        FileItem item = source instanceof FileItem ? (FileItem) source : null;
        // A node whose source is not a FileItem, including a null source, leaves the cell's views
        // as they were.
        if (item == null) {
            return;
        }
        ItemAppInstallBinding itemAppInstallBinding = this.binding;
        ((ImageView) itemAppInstallBinding.selectView).setImageResource(node.selected ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        // refresh is false for "REFRESH_CHECK" payload binds. Those binds only redraw the checkbox
        // above and keep the thumbnail, duration and listener from the last full bind.
        if (refresh) {
            IconLoader.load(this.requestManager, item, (ShapeableImageView) itemAppInstallBinding.imageView);
            // Videos get the duration view made visible (0 is View.VISIBLE); other items use 8,
            // View.GONE, so the duration takes no space.
            if (item instanceof VideoItem) {
                ((TextView) itemAppInstallBinding.textView).setVisibility(0);
                TextView tvDuration = (TextView) itemAppInstallBinding.textView;
                long durationMs = ((VideoItem) item).durationMs;
                String formatted = "00:00";
                // Zero or negative durations keep "00:00", and so do durations under one second.
                // Otherwise the time is split from whole seconds: 3,725,000 ms gives 3725 s, which
                // is 5 seconds, 2 minutes and 1 hour, shown as "1:02:05". 65,000 ms shows "01:05".
                if (durationMs > 0) {
                    long seconds = durationMs / 1000;
                    long secs = seconds % 60;
                    long minutes = (seconds / 60) % 60;
                    long hours = seconds / 3600;
                    formatted = hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(secs)}, 3)) : String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(secs)}, 2));
                }
                tvDuration.setText(formatted);
            } else {
                ((TextView) itemAppInstallBinding.textView).setVisibility(8);
            }
            // One listener instance serves both the whole cell and its checkbox, so both taps act
            // on the node captured here.
            View.OnClickListener listener = new ClickListener(this, 1, node);
            ((ConstraintLayout) itemAppInstallBinding.root).setOnClickListener(listener);
            ((ImageView) itemAppInstallBinding.selectView).setOnClickListener(listener);
        }
    }
}
