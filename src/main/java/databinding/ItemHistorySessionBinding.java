package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of layout item_history_session: one card per past transfer session.
 */
public final class ItemHistorySessionBinding {
    public final MaterialCardView root;
    public final ImageView deviceIcon;
    public final LinearLayout categoryContainer;
    public final TextView sessionStatus;
    public final TextView sessionTime;
    public final TextView sessionTitle;

    public ItemHistorySessionBinding(MaterialCardView root, ImageView deviceIcon, LinearLayout categoryContainer, TextView sessionStatus, TextView sessionTime, TextView sessionTitle) {
        this.root = root;
        this.deviceIcon = deviceIcon;
        this.categoryContainer = categoryContainer;
        this.sessionStatus = sessionStatus;
        this.sessionTime = sessionTime;
        this.sessionTitle = sessionTitle;
    }
}
