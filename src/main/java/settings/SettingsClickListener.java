/*
 * Handles clicks on the settings screen, with the index chosen at construction deciding the
 * action. The actions are going back, opening the permission, web or about screens, or sharing the
 * app through a chooser. Every action runs only when HotspotHelper.isDebounceElapsed() returns
 * true. Forward navigations first check that the current destination is still settingsFragment,
 * and the web screen receives its page as a url string argument.
 */
package settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.settings.SettingsFragment;

import hotspot.HotspotHelper;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import app.util.AppHelpers;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 navigates up, 1 opens permissions, 2 and 3 open the web screen with different pages, 4
     * opens about, and any other value shares.
     */
    public final int index;
    public final SettingsFragment fragRef0;

    public SettingsClickListener(SettingsFragment fragment, int clickType) {
        this.index = clickType;
        this.fragRef0 = fragment;
    }

    @Override
    public final void onClick(View v) {
        NavController navController;
        NavDestination topEntry;
        int destId;
        switch (this.index) {
            case 0:
                // isDebounceElapsed is queried once per click before any work; when it returns
                // false the click has no effect.
                if (HotspotHelper.isDebounceElapsed()) {
                    SettingsFragment frag = this.fragRef0;
                    // Unlike the other navigation cases, this one skips the current-destination
                    // check.
                    AppHelpers.findNavController(frag).navigateUp();
                }
                break;
            case 1:
                if (HotspotHelper.isDebounceElapsed()) {
                    SettingsFragment frag = this.fragRef0;
                    navController = AppHelpers.findNavController(frag);
                    topEntry = navController.getCurrentDestination();
                    // The check stops the action from being sent from any other destination. For
                    // example, a second click that arrives after the first one has already moved
                    // away from settings does nothing.
                    if (topEntry != null) {
                        if (topEntry.getId() == R.id.settingsFragment) {
                            destId = R.id.action_settings_to_permission;
                            navController.navigate(destId, null);
                        }
                    }
                }
                break;
            case 2:
                if (HotspotHelper.isDebounceElapsed()) {
                    Bundle args = new Bundle();
                    // Cases 2 and 3 differ only in this url value; both navigate with
                    // action_settings_to_web.
                    args.putString("url", "https://vendor.example/app/personal_info_list.html");
                    SettingsFragment frag = this.fragRef0;
                    navController = AppHelpers.findNavController(frag);
                    topEntry = navController.getCurrentDestination();
                    if (topEntry != null && topEntry.getId() == R.id.settingsFragment) {
                        destId = R.id.action_settings_to_web;
                        navController.navigate(destId, args);
                    }
                }
                break;
            case 3:
                if (HotspotHelper.isDebounceElapsed()) {
                    Bundle args = new Bundle();
                    args.putString("url", "https://vendor.example/app/third-party.html");
                    SettingsFragment frag = this.fragRef0;
                    navController = AppHelpers.findNavController(frag);
                    topEntry = navController.getCurrentDestination();
                    if (topEntry != null && topEntry.getId() == R.id.settingsFragment) {
                        destId = R.id.action_settings_to_web;
                        navController.navigate(destId, args);
                    }
                }
                break;
            case 4:
                if (HotspotHelper.isDebounceElapsed()) {
                    SettingsFragment frag = this.fragRef0;
                    navController = AppHelpers.findNavController(frag);
                    topEntry = navController.getCurrentDestination();
                    if (topEntry != null) {
                        if (topEntry.getId() == R.id.settingsFragment) {
                            destId = R.id.action_settings_to_about;
                            navController.navigate(destId, null);
                        }
                    }
                }
                break;
            default:
                if (HotspotHelper.isDebounceElapsed()) {
                    // Builds a plain-text ACTION_SEND intent with subject and body extras, then
                    // wraps it in a chooser titled by the third string so the user picks the
                    // receiving app. The chooser is passed to the fragment's Z.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "\u5b89\u8fc1\u6362\u673a\u52a9\u624b");
                    shareIntent.putExtra("android.intent.extra.TEXT", "\u6362\u65b0\u673a\uff0c\u4e00\u952e\u65e0\u635f\u8fc1\u79fb\uff01\u6781\u7b80\u64cd\u4f5c\uff0c\u8f7b\u677e\u5b8c\u6210\u6570\u636e\u514b\u9686\u3002\u5feb\u6765\u4e0b\u8f7d\u3010\u5b89\u8fc1\u6362\u673a\u52a9\u624b\u3011\uff1ahttps://vendor.example/app/index.html");
                    Intent chooser = Intent.createChooser(shareIntent, "\u5206\u4eab\u7ed9\u597d\u53cb");
                    SettingsFragment frag = this.fragRef0;
                    frag.Z(chooser);
                }
                break;
        }
    }
}
