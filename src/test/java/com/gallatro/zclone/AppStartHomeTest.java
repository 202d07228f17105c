package com.gallatro.zclone;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.PrivacyPolicyDialog;

import com.google.android.material.tabs.TabLayout;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher intent through MainApplication, the privacy consent, then the home tabs and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartHomeTest {

    /** The settings store is one per process: leave it as a first start finds it. */
    @After
    public void tearDown() throws Exception {
        StartHelper.resetStore(false);
    }

    @Test
    public void startsThroughPrivacyConsentToTheHomeTabs() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MainApplication);
        UMConfigure.calls.clear();
        StartHelper.resetStore(false);
        app.session.SessionManager.starting.set(false);
        MainActivity activity = StartHelper.launch();

        // First start asks for consent; analytics stays off until it is given
        StartHelper.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.TAG) != null);
        PrivacyPolicyDialog privacy =
                (PrivacyPolicyDialog) activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.TAG);
        assertFalse(UMConfigure.calls.toString(), UMConfigure.calls.contains("submitPolicyGrantResult:true"));
        ((AlertDialog) privacy.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartHelper.waitFor(() -> UMConfigure.calls.contains("submitPolicyGrantResult:true"));
        assertTrue(UMConfigure.calls.toString(), UMConfigure.calls.contains("init:YOUR_UMENG_APPKEY,yyb,1"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.TAG));
        // The consent also lets the transfer engine fill in this device's identity
        StartHelper.waitFor(() -> app.session.SessionManager.starting.get());

        // Two tabs, Home selected, with the Send and Receive buttons
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("历史记录", tabs.getTabAt(1).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_send).isShown());
        assertTrue(activity.findViewById(R.id.btn_receive).isShown());

        // share the app: a chooser over a plain-text message with the download link
        hotspot.HotspotHelper.lastClickTime = 0;
        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));

        tabs.getTabAt(1).select();
        StartHelper.idle();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        StartHelper.waitFor(() -> activity.findViewById(R.id.swipe_refresh_layout) != null
                && activity.findViewById(R.id.swipe_refresh_layout).isShown());
        StartHelper.waitFor(() -> !activity.findViewById(R.id.btn_send).getGlobalVisibleRect(new android.graphics.Rect())
                && activity.findViewById(R.id.swipe_refresh_layout).getGlobalVisibleRect(new android.graphics.Rect()));

        // back on History returns to Home; back on Home leaves the app
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartHelper.idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
