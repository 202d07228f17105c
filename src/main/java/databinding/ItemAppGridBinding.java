package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_app_grid, one app in the apps grid: icon, check box, name and size.
 */
public final class ItemAppGridBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView icon;
    public final ImageView checkBox;
    public final TextView nameText;
    public final TextView sizeText;

    public ItemAppGridBinding(ConstraintLayout root, ShapeableImageView icon, ImageView checkBox,
            TextView nameText, TextView sizeText) {
        this.root = root;
        this.icon = icon;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }
}
