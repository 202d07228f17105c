package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of item_result (a result screen row). */
public final class ItemHistorySessionBinding {
    public final TextView btnAction;
    public final ImageView iconState;
    public final ImageView itemIcon;
    public final TextView itemName;
    public final TextView itemResultInfo;
    public final ConstraintLayout layout;

    public ItemHistorySessionBinding(TextView btnAction, ImageView iconState, ImageView itemIcon, TextView itemName,
            TextView itemResultInfo, ConstraintLayout layout) {
        this.btnAction = btnAction;
        this.iconState = iconState;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.itemResultInfo = itemResultInfo;
        this.layout = layout;
    }
}
