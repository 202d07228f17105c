package app.callback;

import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

/** Starts a runtime-permission request of the transfer checklist on the fragment's launcher. */
public final class PermissionRequests {
    private PermissionRequests() {
    }

    /**
     * Asks for the permissions together; the answer reaches the fragment's result callback (CallbackAdapter),
     * which hands it to the callback set here as the fragment's permissionsSetup.
     */
    public static void request(PermissionFragment fragment, String[] permissions, PermissionCallback callback) {
        fragment.permissionsSetup = callback;
        fragment.permissionLauncher.launch(permissions);
    }
}
