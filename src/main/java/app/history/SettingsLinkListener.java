/*
 * Handles the positive button of the history screen's dialogs by opening a system settings screen
 * chosen by kind. Kinds 0 and 1 open identical app details screens for this package, kind 2 opens
 * the default apps screen, and any other kind opens the install-unknown-apps screen for this
 * package.
 */
package app.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import g1.w_2;

public final class SettingsLinkListener implements DialogInterface.OnClickListener {

    public final HistoryFragment owner;
    public final int kind;

    public SettingsLinkListener(HistoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // Kind 0 comes from PermissionResultHandler's multi-permission dialog and kind 1 from its
        // storage dialog.
        switch (this.kind) {
            case 0: {
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                final w_2 owner = this.owner;
                intent.setData(Uri.parse("package:" + owner.U().getPackageName()));
                owner.Z(intent);
                break;
            }
            case 1: {
                final Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                final w_2 owner2 = this.owner;
                intent2.setData(Uri.parse("package:" + owner2.U().getPackageName()));
                owner2.Z(intent2);
                break;
            }
            case 2:
                this.owner.Z(new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
                break;
            default:
                final int sdkInt = Build.VERSION.SDK_INT;
                // That settings action exists from API 26; on older versions the click does
                // nothing. This intent goes through secondaryLauncher rather than the call the
                // other kinds use.
                if (sdkInt >= 26) {
                    final Intent intent3 = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                    final HistoryFragment historyFragment = this.owner;
                    intent3.setData(Uri.parse("package:" + historyFragment.U().getPackageName()));
                    historyFragment.secondaryLauncher.launch(intent3);
                    break;
                }
                break;
        }
    }
}
