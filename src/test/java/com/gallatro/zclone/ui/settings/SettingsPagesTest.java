package com.gallatro.zclone.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;
import com.gallatro.zclone.StartHelper;

import hotspot.HotspotHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's settings entry, then the settings pages: permission manager, about, web page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    /** The settings store is one per process: leave it as a first start finds it. */
    @After
    public void tearDown() throws Exception {
        StartHelper.resetStore(false);
    }

    /** Taps the shown view with this id (past the app's tap debounce). */
    private static void tap(MainActivity activity, int id) throws InterruptedException {
        StartHelper.waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        HotspotHelper.lastClickTime = 0;
        activity.findViewById(id).performClick();
        StartHelper.idle();
    }

    @Test
    public void settingsRowsLeadToThePermissionManagerAboutAndWebPages() throws Exception {
        StartHelper.resetStore(true);
        MainActivity activity = StartHelper.launch();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();

        tap(activity, R.id.iv_settings);
        assertEquals(R.id.settingsFragment, nav.getCurrentDestination().getId());

        // the permission manager lists the app's permissions with their state
        tap(activity, R.id.btn_permission_manage);
        assertEquals(R.id.permissionManageFragment, nav.getCurrentDestination().getId());
        StartHelper.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() > 0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("通讯录", ((TextView) list.getChildAt(0).findViewById(R.id.tv_permission_name)).getText().toString());
        assertEquals("去开启", ((TextView) list.getChildAt(0).findViewById(R.id.tv_permission_status)).getText().toString());
        tap(activity, R.id.back_view);

        // personal information opens the web page with its address
        tap(activity, R.id.btn_personal_info);
        assertEquals(R.id.webViewFragment, nav.getCurrentDestination().getId());
        assertEquals("https://vendor.example/app/personal_info_list.html",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(activity, R.id.back_view);
        assertEquals(R.id.settingsFragment, nav.getCurrentDestination().getId());

        // about shows the version, its privacy row opens the web page
        tap(activity, R.id.btn_about);
        assertEquals(R.id.aboutFragment, nav.getCurrentDestination().getId());
        assertEquals("版本 1.2.1", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        tap(activity, R.id.btn_privacy_policy);
        assertEquals(R.id.webViewFragment, nav.getCurrentDestination().getId());
    }
}
