/*
 * Serves several unrelated callback interfaces from one object. Each method casts target to the
 * type it expects, and kind picks the branch in a and c, so a caller must pair each kind with a
 * target of the matching type or the cast throws ClassCastException. The handlers cover committing
 * IME content into an edit text, returning a q_2, applying window insets for MainActivity,
 * forwarding a cancel, handling camera and runtime permission results, handling fragment results
 * from the home screen, and setting up tabs. Both fields are final and set only in the
 * constructor, and no method writes state of its own.
 */
package app.toggle;

import app.callback.PermissionCallback;

import app.category.DialogActionListener;

import download.DownloadHelper;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.history.DispatchingFunction;
import app.history.HomeFragment2;

import app.ui.HeightUpdater;

import permission.check.PermissionCheck;

import binding.SettingsBinding;

import app.transfer.permission.PermissionViewModel;

import app.util.AppHelpers;
import logging.Logger2;

import cb.p_2;
import cb.q_2;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.client.ClientFragment;
import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import g1.a1_2;
import g1.s0_2;

import java.util.LinkedHashMap;
import java.util.Map;

import ka.j_2;

import p0.m0_2;
import p0.n_2;
import p0.q1_2;

public final class CallbackAdapter implements s0_2, p_2, l0.b_2, d.b_2, n_2,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Read only by a and c: 6 selects the camera branch in a, 2 selects the home branch in c, and
     * any other value takes the default branches.
     */
    public final int kind;
    /**
     * This is the receiver of every method, and its runtime type must match the method that is
     * called.
     */
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Inserts IME content into the target edit text. On API 25 and above with flag bit 1 set, it
     * first calls h() on the wrapped value and returns false if that throws, then adds f() to the
     * extras under the compat key.
     */
    public boolean commitContent(app.connect.TaggedWrapper inputContentInfo, int flags, Bundle bundle) {
        n.w_2 editText = (n.w_2) this.target;
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            Bundle extras;
            Parcelable parcelable;
            try {
                ((r0.g_2) inputContentInfo.value).h();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            parcelable = (Parcelable) ((r0.g_2) inputContentInfo.value).f();
            // Copying keeps the caller's Bundle unchanged, and a null bundle gets a fresh one.
            if (bundle == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(bundle);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = extras;
        }
        // The clip takes b() as its ClipDescription and one item built from g().
        r0.g_2 contentInfo = (r0.g_2) inputContentInfo.value;
        ClipData clipData = new ClipData(contentInfo.b(), new ClipData.Item(contentInfo.g()));
        p0.c_2 builder;
        // API 31 and above use the TaggedWrapper builder, and older versions fill p0.d_2's fields
        // directly. Both get the same clip and the value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new app.connect.TaggedWrapper(clipData, 2);
        } else {
            p0.d_2 compatBuilder = new p0.d_2();
            builder = compatBuilder;
            compatBuilder.b = clipData;
            compatBuilder.c = 2;
        }
        // Both builder paths share the t and setExtras calls, so extras added on the flag path
        // reach the built content.
        builder.t(contentInfo.j());
        builder.setExtras(bundle);
        // The result is true only when m0_2.j gives back null for the built content.
        return m0_2.j(editText, builder.build()) == null;
    }

    @Override
    public q_2 create(cb.d_2 call) {
        return (q_2) this.target;
    }

    @Override
    public q1_2 b(View view, q1_2 insets) {
        MainActivity this$0 = (MainActivity) this.target;
        int initial = MainActivity.DEFAULT_VALUE;
        j_2.e(view, "<unused var>");
        h0.c_2 systemInsets = insets.a.f(519);
        j_2.d(systemInsets, "getInsets(...)");
        DownloadHelper downloadHelper = this$0.binding;
        if (downloadHelper != null) {
            ((View) downloadHelper.topInsetView).post(new HeightUpdater(this$0, systemInsets, 0));
            // binding is read again before the second post and checked the same way.
            DownloadHelper downloadHelper2 = this$0.binding;
            if (downloadHelper2 != null) {
                ((View) downloadHelper2.bottomInsetView).post(new HeightUpdater(this$0, systemInsets, 1));
                return insets;
            } else {
                // Reached only when binding is null: the method throws here, and no height update
                // is posted.
                j_2.j("binding");
                throw null;
            }
        } else {
            j_2.j("binding");
            throw null;
        }
    }

    @Override
    public void onCancel() {
        // Forwards the cancel directly to a() on the a1_2 target.
        a1_2 this$0 = (a1_2) this.target;
        j_2.e(this$0, "this$0");
        this$0.a();
    }

    @Override
    public void a(Object obj) {
        switch (this.kind) {
            case 6: {
                ClientFragment this$0 = (ClientFragment) this.target;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SettingsBinding settingsBinding = this$0.viewBinding;
                j_2.b(settingsBinding);
                // Not granted: the permission layout is shown (0 is View.VISIBLE). Only when
                // e0.e_2.i returns false for CAMERA is a dialog built with the camera title and
                // text and a DialogActionListener of kind 1, and then h() and g() are called on
                // it.
                if (!booleanValue) {
                    ((LinearLayout) settingsBinding.permissionLayout).setVisibility(0);
                    if (!e0.e_2.i(this$0.T(), "android.permission.CAMERA")) {
                        h4.b_2 dialogBuilder = new h4.b_2(this$0.U());
                        h.b_2 alertParams = (h.b_2) dialogBuilder.b;
                        alertParams.d = alertParams.a.getText(R.string.camera_permission_dialog_title);
                        alertParams.f = alertParams.a.getText(R.string.camera_permission_dialog_content);
                        dialogBuilder.j(new DialogActionListener(1, this$0));
                        dialogBuilder.h();
                        dialogBuilder.g();
                        return;
                    }
                    return;
                }
                ((LinearLayout) settingsBinding.permissionLayout).setVisibility(8);
                return;
            }
            default: {
                PermissionFragment permissionFragment = (PermissionFragment) this.target;
                Map<String, Boolean> map = (Map) obj;
                j_2.e(map, "result");
                // Collect the permissions that were denied
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    if (!entry.getValue().booleanValue()) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                // Denied names keep the result map's iteration order, so {CAMERA=true,
                // RECORD_AUDIO=false} gives the array [RECORD_AUDIO].
                String[] strArr = (String[]) linkedHashMap.keySet().toArray(new String[0]);
                if (strArr.length != 0) {
                    for (String str : strArr) {
                        // A denied permission is added to requestedPermissions only when e0.e_2.i
                        // returns false for it.
                        if (!e0.e_2.i(permissionFragment.T(), str)) {
                            PermissionViewModel permissionViewModel = permissionFragment.getPermissionViewModel();
                            j_2.e(str, "permission");
                            permissionViewModel.requestedPermissions.add(str);
                        }
                    }
                }
                PermissionCallback permissionCallback = permissionFragment.permissionsSetup;
                // With no permissionsSetup callback, the fragment continues its own flow. If
                // pending is set, it is cleared and items load at once. Otherwise the next queued
                // permission is requested, or items load when the queue is empty. In each path,
                // loadItems gets isOldVersion().
                if (permissionCallback == null) {
                    if (!permissionFragment.pending) {
                        if (!permissionFragment.pendingPermissions.isEmpty()) {
                            permissionFragment.requestNextPermission();
                        } else {
                            if (!permissionFragment.isOldVersion()) {
                                permissionFragment.getHostViewModel();
                            }
                            permissionFragment.getPermissionViewModel().loadItems(permissionFragment.isOldVersion());
                        }
                    } else {
                        permissionFragment.pending = false;
                        if (!permissionFragment.isOldVersion()) {
                            permissionFragment.getHostViewModel();
                        }
                        permissionFragment.getPermissionViewModel().loadItems(permissionFragment.isOldVersion());
                    }
                } else if (strArr.length == 0) {
                    permissionCallback.onGranted();
                } else {
                    int callbackKind = permissionCallback.kind;
                    Object argument = permissionCallback.argument;
                    Object owner = permissionCallback.owner;
                    // Every case does the same work. Only the first denied permission is tested
                    // with e0.e_2.i on the owner's l(), c_2.t runs on n() when that test is false,
                    // and the PermissionCheck then gets notifyResult(2). strArr is never empty
                    // here, because the empty case was handled just above.
                    switch (callbackKind) {
                        case 16: {
                            PermissionFragment fragment = (PermissionFragment) owner;
                            PermissionCheck permissionType = (PermissionCheck) argument;
                            if (!e0.e_2.i(fragment.l(), strArr[0])) {
                                com.bumptech.glide.c_2.t(fragment.n());
                            }
                            permissionType.notifyResult(2);
                            return;
                        }
                        case 17: {
                            PermissionFragment fragment = (PermissionFragment) owner;
                            PermissionCheck permissionType = (PermissionCheck) argument;
                            if (!e0.e_2.i(fragment.l(), strArr[0])) {
                                com.bumptech.glide.c_2.t(fragment.n());
                            }
                            permissionType.notifyResult(2);
                            return;
                        }
                        case 18: {
                            PermissionFragment fragment = (PermissionFragment) owner;
                            PermissionCheck permissionType = (PermissionCheck) argument;
                            if (!e0.e_2.i(fragment.l(), strArr[0])) {
                                com.bumptech.glide.c_2.t(fragment.n());
                            }
                            permissionType.notifyResult(2);
                            return;
                        }
                        case 19: {
                            PermissionFragment fragment = (PermissionFragment) owner;
                            PermissionCheck permissionType = (PermissionCheck) argument;
                            if (!e0.e_2.i(fragment.l(), strArr[0])) {
                                com.bumptech.glide.c_2.t(fragment.n());
                            }
                            permissionType.notifyResult(2);
                            return;
                        }
                        case 20: {
                            PermissionFragment fragment = (PermissionFragment) owner;
                            PermissionCheck permissionType = (PermissionCheck) argument;
                            if (!e0.e_2.i(fragment.l(), strArr[0])) {
                                com.bumptech.glide.c_2.t(fragment.n());
                            }
                            permissionType.notifyResult(2);
                            return;
                        }
                        case 21: {
                            PermissionFragment fragment = (PermissionFragment) owner;
                            PermissionCheck permissionType = (PermissionCheck) argument;
                            if (!e0.e_2.i(fragment.l(), strArr[0])) {
                                com.bumptech.glide.c_2.t(fragment.n());
                            }
                            permissionType.notifyResult(2);
                            return;
                        }
                        case 22: {
                            PermissionFragment fragment = (PermissionFragment) owner;
                            PermissionCheck permissionType = (PermissionCheck) argument;
                            if (!e0.e_2.i(fragment.l(), strArr[0])) {
                                com.bumptech.glide.c_2.t(fragment.n());
                            }
                            permissionType.notifyResult(2);
                            return;
                        }
                        default: {
                            PermissionFragment fragment = (PermissionFragment) owner;
                            PermissionCheck permissionType = (PermissionCheck) argument;
                            if (!e0.e_2.i(fragment.l(), strArr[0])) {
                                com.bumptech.glide.c_2.t(fragment.n());
                            }
                            permissionType.notifyResult(2);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void c(String str, Bundle result) {
        switch (this.kind) {
            case 2:
                HomeFragment2 this$0 = (HomeFragment2) this.target;
                boolean isAndroid = result.getBoolean("is_android");
                Logger2.log("HomeMainFragment", "新机准备接收数据：旧机是安卓 = " + isAndroid);
                androidx.navigation.NavController findNavController = AppHelpers.findNavController(this$0);
                androidx.navigation.NavDestination currentEntry = findNavController.getCurrentDestination();
                // Navigation happens only while the current destination is homeFragment. Anywhere
                // else, or with no current destination, the result is dropped.
                if (currentEntry != null && currentEntry.getId() == R.id.homeFragment) {
                    // is_android true gives network role CLIENT, and false gives HOST. A missing
                    // key reads as false, so it also gives HOST. The business role is always
                    // RECEIVER.
                    String networkRole = isAndroid ? "CLIENT" : "HOST";
                    Bundle args = new Bundle();
                    args.putString("business_role", "RECEIVER");
                    args.putString("network_role", networkRole);
                    findNavController.navigate(R.id.action_home_to_scan, args);
                    return;
                }
                return;
            default:
                ((DispatchingFunction) this.target).invoke(str, result);
                return;
        }
    }

    /** Kind 1: the home screen's tab at position gets the title and icon of HomeFragment's parallel arrays. */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        com.gallatro.zclone.ui.home.HomeFragment fragment = (com.gallatro.zclone.ui.home.HomeFragment) this.target;
        // position indexes tabTitles and tabIcons directly, so both arrays must have an entry for
        // every tab position or this throws ArrayIndexOutOfBoundsException.
        tab.setText(fragment.tabTitles[position]);
        tab.setIcon(fragment.tabIcons[position]);
    }
}
