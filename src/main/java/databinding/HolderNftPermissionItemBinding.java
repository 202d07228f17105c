package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of holder_nft_permission_item, one row of the transfer's permission checklist.
 * The adapter looks the views up and passes them in the order of their ids.
 */
public final class HolderNftPermissionItemBinding {
    public final MaterialCardView root;
    public final TextView permissionButton;
    public final TextView permissionContent;
    public final ImageView permissionIcon;
    public final CircularProgressIndicator permissionProgress;
    public final ImageView permissionStatus;
    public final TextView permissionTip;
    public final TextView permissionTitle;

    public HolderNftPermissionItemBinding(MaterialCardView root, TextView permissionButton,
            TextView permissionContent, ImageView permissionIcon, CircularProgressIndicator permissionProgress,
            ImageView permissionStatus, TextView permissionTip, TextView permissionTitle) {
        this.root = root;
        this.permissionButton = permissionButton;
        this.permissionContent = permissionContent;
        this.permissionIcon = permissionIcon;
        this.permissionProgress = permissionProgress;
        this.permissionStatus = permissionStatus;
        this.permissionTip = permissionTip;
        this.permissionTitle = permissionTitle;
    }
}
