package com.gallatro.zclone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import androidx.datastore.preferences.core.PreferencesKt;

import app.core.DeviceInfoUploader;
import app.core.SettingsStore;
import app.ui.PrivacyPolicyDialog;

import com.google.android.material.tabs.TabLayout;
import com.umeng.commonsdk.UMConfigure;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1-J5: the launcher intent through MainApplication, the privacy consent, then the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartHomeTest {

    @Test
    public void startsThroughPrivacyConsentToTheHomeTabs() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        UMConfigure.calls.clear();
        // a first start: no consent stored (the store is one per process, tests share it)
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> PreferencesKt.edit(
                SettingsStore.getDataStore(app), (prefs, k) -> prefs.remove(DeviceInfoUploader.PRIVACY_AGREED_KEY), c));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // J4: first start asks for consent; analytics stays off until it is given
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.TAG) != null);
        PrivacyPolicyDialog privacy =
                (PrivacyPolicyDialog) activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.TAG);
        assertFalse(UMConfigure.calls.toString(), UMConfigure.calls.contains("submitPolicyGrantResult:true"));
        ((AlertDialog) privacy.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> UMConfigure.calls.contains("submitPolicyGrantResult:true"));
        assertTrue(UMConfigure.calls.toString(), UMConfigure.calls.contains("init:YOUR_UMENG_APPKEY,yyb,1"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.TAG));

        // J5: two tabs, Home selected, with the Send and Receive buttons
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("History", tabs.getTabAt(1).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_send).isShown());
        assertTrue(activity.findViewById(R.id.btn_receive).isShown());

        tabs.getTabAt(1).select();
        idle();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> activity.findViewById(R.id.swipe_refresh_layout) != null
                && activity.findViewById(R.id.swipe_refresh_layout).isShown());
        waitFor(() -> !activity.findViewById(R.id.btn_send).getGlobalVisibleRect(new android.graphics.Rect())
                && activity.findViewById(R.id.swipe_refresh_layout).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main looper runs while background work (DataStore, coroutines) goes on, up to 5 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }
}
