/*
 * Supplies objects for a PermissionFragment on demand: type 0 returns its parent fragment, and
 * requireParentFragment throws when there is none. Other types build a PermissionAdapter whose
 * item callback requests permissions.
 */
package app.transfer.permission;

import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import ja.Function0;

public final class PermissionLazyProvider implements Function0 {
    public final int type;
    public final PermissionFragment fragment;

    public PermissionLazyProvider(PermissionFragment permissionFragment, int type) {
        this.type = type;
        this.fragment = permissionFragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:{
                return fragment.requireParentFragment();
            }
            default: {
                // Each call builds a new adapter.
                return new PermissionAdapter(new PermissionListCallback(
                        fragment, 1));
            }
        }
    }
}
