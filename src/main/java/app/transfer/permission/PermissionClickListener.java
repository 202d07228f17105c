/*
 * Reacts to clicks on PermissionFragment's action button; type picks the action, and a click is
 * ignored whenever HotspotHelper.isDebounceElapsed returns false.
 */
package app.transfer.permission;

import android.os.BaseBundle;
import android.view.View;

import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import hotspot.HotspotHelper;

import ka.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    public final int type;
    public final PermissionFragment fragment;

    public PermissionClickListener(PermissionFragment permissionFragment, int type) {
        this.type = type;
        this.fragment = permissionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Every type except 0, including the 1 that PermissionListCallback uses, routes by the
            // network_role argument. A missing bundle or key counts as HOST, which calls
            // navigateToHost on getTransferFragment's result; any other role finishes the
            // permission request.
            default: {
                if (HotspotHelper.isDebounceElapsed()) {
    PermissionFragment frag = fragment;
    BaseBundle args = frag.getArguments();
    String role = args != null ? args.getString("network_role") : null;
    if (role == null) {
        role = "HOST";
    }
    if (role.equals("HOST")) {
    TransferFragment tv = frag.getTransferFragment();
    Intrinsics.b(tv);
    tv.navigateToHost();
    } else {
    frag.finishPermissionRequest();
    }
    }
                return;
            }
            // Type 0 finishes the request regardless of role.
            case 0: {
                if (HotspotHelper.isDebounceElapsed()) {
                    fragment.finishPermissionRequest();
                    return;
                }
                return;
            }
        }
    }
}
