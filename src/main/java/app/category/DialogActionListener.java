/*
 * Dispatches a dialog button click to one of five actions, chosen by the integer kind given at
 * construction, and casts the stored target to the type that action needs. Kind 0 opens this app's
 * details settings page through the fragment's launcher. Kind 1 passes a client fragment's context
 * to a helper, and kind 2 finishes a held activity. Kind 3 stops a transfer and shows its result,
 * and any other kind opens the default-apps settings. Kind and target must match, or the cast
 * fails at click time.
 */
package app.category;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.ui.content.ContentSelectFragment;
import com.gallatro.zclone.ui.transfer.client.ClientFragment;
import com.gallatro.zclone.ui.transfer.progress.ProgressFragment;
import launcher.ActivityLauncher;
import logging.Logger2;
import app.transfer.progress.TransferSessionManager;
import scan.image.ActivityHolder;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ContentSelectFragment contentSelectFragment = (ContentSelectFragment) target;
                // The flag is set before the launch, so it is already true when control comes back
                // to the fragment.
                contentSelectFragment.returnedFromSettings = true;
                ActivityLauncher activityLauncher = contentSelectFragment.notificationPermissionLauncher;
                Context context = contentSelectFragment.U();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI built from this app's own name opens this app's details page
                // instead of a general list.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                activityLauncher.launch(intent);
                return;
            case 1:
                com.bumptech.glide.c_2.t(((ClientFragment) target).U());
                return;
            case 2:
                ((ActivityHolder) target).activity.finish();
                return;
            case 3:
                ProgressFragment progressFragment = (ProgressFragment) target;
                // The dialog is dismissed before the fragment navigates away to its result screen.
                dialog.dismiss();
                progressFragment.getClass();
                Logger2.error("ProgressFragment", "User requested stop transfer.");
                TransferSessionManager transferSessionManager = progressFragment.getSessionManager();
                // session may be null; navigateToResult still runs either way.
                if (transferSessionManager != null) {
                    transferSessionManager.stop(false);
                }
                progressFragment.navigateToResult("force");
                return;
            // Every kind outside 0 to 3 lands here, so each of those kinds needs a MainActivity
            // target.
            default:
                Context activityContext = (MainActivity) target;
                int i = MainActivity.DEFAULT_VALUE;
                activityContext.startActivity(new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
                return;
        }
    }
}
