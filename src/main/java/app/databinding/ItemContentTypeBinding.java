package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of item_content_type, one kind of content in the selection list. On the right
 * the row shows one of three: the arrow (statusIcon), the permission button (contentView, the
 * row's action) or the spinner (progressIndicator). The adapter names the same views by their
 * role, the view holder by their place; both names are kept.
 */
public final class ItemContentTypeBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final ImageView ivCheck;
    public final TextView actionView;
    public final TextView contentView;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView statusIcon;
    public final TextView tvCount;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    public ItemContentTypeBinding(ConstraintLayout root, ImageView ivArrow, ImageView ivCheck,
            TextView permissionButton, CircularProgressIndicator permissionProgress, TextView tvCount,
            TextView tvSubtitle, TextView tvTitle) {
        this.root = root;
        this.rootLayout = root;
        this.ivCheck = ivCheck;
        this.actionView = permissionButton;
        this.contentView = permissionButton;
        this.progressIndicator = permissionProgress;
        this.statusIcon = ivArrow;
        this.tvCount = tvCount;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
}
