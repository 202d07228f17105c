/*
 * Handles the home screen's four buttons in one listener, with kind choosing the action: 0 opens
 * content selection, 1 shows the device type sheet with is_sender false, 2 opens settings, and any
 * other kind shares a text invitation through the system chooser. Every branch first checks
 * HotspotHelper.isDebounceElapsed and does nothing when it returns false.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import bundles.BundleUtils;

import com.gallatro.zclone.R;

import v9.Pair;

import app.base.BaseFragment;

import hotspot.HotspotHelper;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import nav.NavHelper;

public final class ClickListener implements View.OnClickListener {

    // which home screen button this listener handles
    public final int kind;

    /**
     * Supplies the navigation controller, child fragment manager and activity start that the
     * actions use.
     */
    public final HomeFragment2 fragment;

    public ClickListener(HomeFragment2 homeFragment2, int i) {
        this.kind = i;
        this.fragment = homeFragment2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment homeFragment2 = this.fragment;
        switch (i) {
            case 0:
                if (HotspotHelper.isDebounceElapsed()) {
                    NavController navController = NavHelper.findNavController(homeFragment2);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    // only navigate while the home screen is still shown
                    if (currentDestination != null && currentDestination.getId() == R.id.homeFragment) {
                        navController.navigate(R.id.action_home_to_contentSelect, null);
                    }
                }
                break;
            case 1:
                if (HotspotHelper.isDebounceElapsed()) {
                    DeviceTypeSheet deviceTypeSheet = new DeviceTypeSheet();
                    Boolean isSender = Boolean.FALSE;
                    deviceTypeSheet.setArguments(BundleUtils.bundleOf(new Pair("is_sender", isSender)));
                    // Shown on the child fragment manager under a fixed tag, so the sheet belongs
                    // to this fragment rather than to the activity.
                    deviceTypeSheet.show(homeFragment2.getChildFragmentManager(), "DeviceTypeBottomSheet");
                }
                break;
            case 2:
                if (HotspotHelper.isDebounceElapsed()) {
                    NavHelper.findNavController(homeFragment2).navigate(R.id.action_home_to_settings, null);
                }
                break;
            default:
                if (HotspotHelper.isDebounceElapsed()) {
                    // A plain-text SEND intent wrapped in a chooser, so the user picks the target
                    // app on each share.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "安迁换机助手");
                    intent.putExtra("android.intent.extra.TEXT", "换新机，一键无损迁移！极简操作，轻松完成数据克隆。快来下载【安迁换机助手】：https://app.example/index.html");
                    homeFragment2.startActivity(Intent.createChooser(intent, "分享给好友"));
                }
                break;
        }
    }
}
