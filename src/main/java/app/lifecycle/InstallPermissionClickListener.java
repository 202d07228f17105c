/*
 * Handles dialog button presses for ResultFragment, with the action code fixed at construction
 * choosing the effect. The possible effects are opening this app's details settings, the
 * unknown-sources install setting or the default-apps settings, resetting transfer state and
 * navigating back, or running the fragment's secondary action.
 */
package app.lifecycle;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.ui.ProgressViewModel;
import app.ui.TransferState;

import app.util.AppHelpers;

import com.gallatro.zclone.ui.result.ResultFragment;

import w9.r_2;

public final class InstallPermissionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ResultFragment fragment;

    public InstallPermissionClickListener(ResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (action) {
            // Codes 0 and 1 do the same thing: they open the system settings page for this app's
            // own package, where its permissions can be switched on.
            case 0: {
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ResultFragment fragment = this.fragment;
                intent.setData(Uri.parse("package:" + fragment.requireContext().getPackageName()));
                fragment.startActivity(intent);
                return;
            }
            case 1: {
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ResultFragment fragment = this.fragment;
                intent.setData(Uri.parse("package:" + fragment.requireContext().getPackageName()));
                fragment.startActivity(intent);
                return;
            }
            case 2: {
                // The per-app unknown-sources setting exists from API 26 on, and below that the
                // press does nothing. It is launched through the fragment's launcher rather than
                // startActivity, so the fragment's registered callback runs when the user returns.
                if (Build.VERSION.SDK_INT >= 26) {
                    Intent intentToOpenSettings = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                    ResultFragment resultFragment = this.fragment;
                    intentToOpenSettings.setData(Uri.parse("package:" + resultFragment.requireContext().getPackageName()));
                    resultFragment.installSettingsLauncher.launch(intentToOpenSettings);
                }
                return;
            }
            case 3: {
                intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                this.fragment.startActivity(intent);
                return;
            }
            case 4: {
                // Clears the pending item and the item list in the view model and resets the
                // shared transfer state before leaving, so a later visit starts without leftovers.
                ResultFragment resultFragment = this.fragment;
                ProgressViewModel viewModel = resultFragment.getViewModel();
                viewModel.item = null;
                viewModel.items = r_2.a;
                TransferState.reset();
                AppHelpers.findNavController(resultFragment).navigateUp();
                return;
            }
            case 5: {
                this.fragment.onSecondaryAction();
                return;
            }
            default: {
                intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                this.fragment.startActivity(intent);
                return;
            }
        }
    }
}
