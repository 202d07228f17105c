package databinding;

import android.widget.Button;

/**
 * fragment_nft_permission's binding as PermissionListCallback sees it: the next button, enabled
 * once every needed permission is granted. bindings.ResultBinding is the binding itself.
 */
public abstract class FragmentPermissionBinding {
    public final Button actionButton;

    protected FragmentPermissionBinding(Button actionButton) {
        this.actionButton = actionButton;
    }
}
