/*
 * Builds the main screen from activity_main, checks that three required child views exist, and
 * then wires window insets and bar styling. It publishes itself in SessionManager.mainActivity
 * from onCreate until onDestroy. It gets an UpdateViewModel and ties MainCallback handlers to the
 * model's prompt and status fields, with this activity as owner. onResume can warn when the app is
 * the default SMS app. setStatusBarColor repaints the status-bar background view and depends on
 * onCreate having set binding.
 */
package com.gallatro.zclone;

import download.DownloadHelper;

import app.category.DialogActionListener;
import app.category.ResumeContinuation;
import app.toggle.CallbackAdapter;
import app.ui.MainCallback;
import app.session.SessionManager;

import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelStore;

import app.startup.x_2;

import com.umeng.analytics.MobclickAgent;
import com.gallatro.zclone.update.UpdateViewModel;

import settings.LambdaObserver;

import h.b_2;
import h.i;

import hotspot.HotspotHelper;

import java.util.WeakHashMap;

import androidx.lifecycle.viewmodel.CreationExtras;

import ka.e_2;
import ka.j_2;
import ka.s_2;

import p0.d0_2;
import p0.m0_2;
import p0.w1_2;


import ta.w_2;

import u1.v_2;


public final class MainActivity extends i {
    public static final int DEFAULT_VALUE = 0;
    /**
     * When true, every onResume runs the default-SMS-app check. Nothing in this class sets or
     * clears it.
     */
    public boolean smsCheckPending;
    /**
     * Assigned in onCreate from the view-model provider before any observer is attached.
     */
    public UpdateViewModel updateViewModel;
    /**
     * Holds the inflated root and the two bar background views. It stays null until onCreate finds
     * all required views, and setStatusBarColor ends in a throw while it is null.
     */
    public DownloadHelper binding;

    /**
     * AppCompatActivity's constructor registers the saved-state provider under the
     * "androidx:appcompat" key before any state restore can run.
     */
    public MainActivity() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // store mode 1 as the default and re-apply it to every live delegate
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
        // The layout is inflated with no parent and attachToRoot false, so the tree joins the
        // window only through setContentView below.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // viewId always names the view being looked up, so the final exception reports the first
        // missing one. For example, if the nav host exists but navigation_bar_bg_view does not,
        // viewId already holds that view's id when the throw runs.
        int viewId = R.id.nav_host_fragment;
        if (((FragmentContainerView) HotspotHelper.findViewRecursive(inflate, R.id.nav_host_fragment)) != null) {
            viewId = R.id.navigation_bar_bg_view;
            View navigationBarBgView = HotspotHelper.findViewRecursive(inflate, R.id.navigation_bar_bg_view);
            if (navigationBarBgView != null) {
                viewId = R.id.status_bar_bg_view;
                View statusBarBgView = HotspotHelper.findViewRecursive(inflate, R.id.status_bar_bg_view);
                if (statusBarBgView != null) {
                    this.binding = new DownloadHelper((ConstraintLayout) inflate, navigationBarBgView, statusBarBgView, 21);
                    setContentView((ConstraintLayout) inflate);
                    v_2.n(getWindow(), false);
                    DownloadHelper binding = this.binding;
                    if (binding == null) {
                        j_2.j("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
                    CallbackAdapter insetsListener = new CallbackAdapter(8, this);
                    WeakHashMap weakHashMap = m0_2.a;
                    d0_2.k(constraintLayout, insetsListener);
                    w1_2 insetsController = m0_2.h(getWindow().getDecorView());
                    if (insetsController != null) {
                        // u is set to true here and recomputed from the chosen color each time
                        // setStatusBarColor runs.
                        insetsController.a.u(true);
                        insetsController.a.t(true);
                    }
                    // Other code can reach the live activity through this static field until
                    // onDestroy clears it.
                    SessionManager.mainActivity = this;
                    ViewModelStore store = g();
                    d1_2 factory = e();
                    CreationExtras extras = f();
                    j_2.e(store, "store");
                    j_2.e(factory, "factory");
                    // The provider is built from this activity's own store, factory and creation
                    // extras.
                    x_2 viewModelProvider = new x_2(store, factory, extras);
                    e_2 modelClass = s_2.a(UpdateViewModel.class);
                    // A null class name only arises for local or anonymous classes, and it leads
                    // to the IllegalArgumentException below.
                    String className = modelClass.b();
                    if (className != null) {
                        // The model is requested under the default-key prefix joined with its
                        // class name, stored in the field, and its prompt is observed with this
                        // activity as owner.
                        e0_2 prompt = (this.updateViewModel = (UpdateViewModel) viewModelProvider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className))).prompt;
                        MainCallback promptCallback = new MainCallback(this, 1);
                        prompt.d(this, new LambdaObserver(promptCallback, 1));
                        UpdateViewModel updateViewModel = this.updateViewModel;
                        if (updateViewModel == null) {
                            j_2.j("updateViewModel");
                            throw null;
                        }
                        e0_2 status = updateViewModel.status;
                        MainCallback statusCallback = new MainCallback(this, 2);
                        status.d(this, new LambdaObserver(statusCallback, 1));
                        MainCallback startCallback = new MainCallback(this, 0);
                        ab.e_2 dispatcher = ta.d0_2.a;
                        w_2.q(w_2.b(ab.d_2.c), null, null, new ResumeContinuation(this, startCallback, 8), 3);
                        // Returning here marks success. Every missing-view path falls through to
                        // the throw at the end.
                        return;
                    }
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
            }
        }
        // The message carries the resource name of viewId, for example the full name of
        // status_bar_bg_view when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroy() {
        // The static reference is cleared before teardown so it never points at a destroyed
        // activity.
        SessionManager.mainActivity = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        // The analytics resume call comes before super.onResume, and the matching pause call in
        // onPause comes after super.onPause.
        MobclickAgent.onResume(this);
        super.onResume();
        if (this.smsCheckPending) {
            // Any exception from the check or from building the dialog is printed and swallowed,
            // so resuming continues.
            try {
                // warn when this app is currently the default SMS app
                if (j_2.a(getPackageName(), Telephony.Sms.getDefaultSmsPackage(this))) {
                    a4.g_2 builder = new a4.g_2(this);
                    b_2 alertParams = (b_2) builder.b;
                    alertParams.d = "短信权限异常";
                    alertParams.f = "检测到本应用当前被设置为“默认短信应用”，这会导致您无法正常接收新短信验证码。请立即前往系统设置修复。";
                    alertParams.k = false;
                    // The only button is handled by a DialogActionListener with action 4 bound to
                    // this activity.
                    builder.f("去修复", new DialogActionListener(4, this));
                    builder.g();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the status-bar background view with color and sets u from how dark the color is. A
     * value below 0.5 counts as dark and gives u(false); for example 0.2 gives false and 0.8 gives
     * true. If no insets controller is available, only the background changes.
     */
    public final void setStatusBarColor(int color) {
        DownloadHelper binding = this.binding;
        if (binding != null) {
            ((View) binding.statusBarView).setBackgroundColor(color);
            w1_2 insetsController = m0_2.h(getWindow().getDecorView());
            if (insetsController != null) {
                boolean darkBackground = false;
                if (h0.a_2.b(color) < 0.5d) {
                    darkBackground = true;
                }
                insetsController.a.u(!darkBackground);
                return;
            }
            return;
        }
        j_2.j("binding");
        throw null;
    }
}
