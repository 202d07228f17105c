/*
 * Builds the settings menu, routes each row's tap and shows update state. D inflates
 * fragment_settings, checks that all twenty-two required views exist, and keeps the back view, six
 * row buttons, a red dot view and the version text in a SettingsBinding. O gives each row a
 * SettingsClickListener index and writes the version label. It then fetches the UpdateViewModel
 * shared with the activity, observes its updateInfo and status with two UpdateStatusHandler
 * indices, and lets the check-update row act on that view model. The binding is set by D, used by
 * O and cleared by F, so O must run after D.
 */
package com.gallatro.zclone.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.startup.x_2;

import bindings.SettingsBinding;

import com.google.android.material.datepicker.m_2;
import com.gallatro.zclone.R;
import com.gallatro.zclone.update.UpdateViewModel;

import h.i;

import hotspot.HotspotHelper;

import ka.e_2;
import ka.s_2;

import pagestats.PageStatsBase;

import settings.LambdaObserver;
import settings.SettingsClickListener;
import settings.UpdateStatusHandler;

public final class SettingsFragment extends PageStatsBase {
    /**
     * Non-null only between a successful D and the following F.
     */
    public SettingsBinding binding;

    /**
     * Lookups run in a fixed order and id is set before each one, so the thrown message names the
     * first absent view. For example, if btn_check_update is missing but everything before it
     * exists, id is R.id.btn_check_update and getResourceName gives a name ending in
     * id/btn_check_update. The five arrows, the six ic_ icons, the title bar and the title text
     * are only checked for presence. The red dot is looked up as a plain View, so any view type
     * passes. A failure leaves binding unchanged, because it is assigned only after all lookups
     * succeed.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        int id = R.id.arrow_about;
        if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.arrow_about)) != null) {
            id = R.id.arrow_permission;
            if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.arrow_permission)) != null) {
                id = R.id.arrow_personal;
                if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.arrow_personal)) != null) {
                    id = R.id.arrow_share;
                    if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.arrow_share)) != null) {
                        id = R.id.arrow_third_party;
                        if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.arrow_third_party)) != null) {
                            id = R.id.back_view;
                            FrameLayout frameLayout = (FrameLayout) HotspotHelper.findViewRecursive(rootView, R.id.back_view);
                            if (frameLayout != null) {
                                id = R.id.btn_about;
                                ConstraintLayout constraintLayout = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_about);
                                if (constraintLayout != null) {
                                    id = R.id.btn_check_update;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_check_update);
                                    if (constraintLayout2 != null) {
                                        id = R.id.btn_permission_manage;
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_permission_manage);
                                        if (constraintLayout3 != null) {
                                            id = R.id.btn_personal_info;
                                            ConstraintLayout constraintLayout4 = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_personal_info);
                                            if (constraintLayout4 != null) {
                                                id = R.id.btn_share_app;
                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_share_app);
                                                if (constraintLayout5 != null) {
                                                    id = R.id.btn_third_party_info;
                                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_third_party_info);
                                                    if (constraintLayout6 != null) {
                                                        id = R.id.ic_about;
                                                        if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.ic_about)) != null) {
                                                            id = R.id.ic_permission;
                                                            if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.ic_permission)) != null) {
                                                                id = R.id.ic_personal;
                                                                if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.ic_personal)) != null) {
                                                                    id = R.id.ic_share;
                                                                    if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.ic_share)) != null) {
                                                                        id = R.id.ic_third_party;
                                                                        if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.ic_third_party)) != null) {
                                                                            id = R.id.ic_update_placeholder;
                                                                            if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.ic_update_placeholder)) != null) {
                                                                                id = R.id.red_dot_version;
                                                                                View redDotView = HotspotHelper.findViewRecursive(rootView, R.id.red_dot_version);
                                                                                if (redDotView != null) {
                                                                                    id = R.id.title_bar;
                                                                                    if (((ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.title_bar)) != null) {
                                                                                        id = R.id.title_text;
                                                                                        if (((TextView) HotspotHelper.findViewRecursive(rootView, R.id.title_text)) != null) {
                                                                                            id = R.id.tv_version_name;
                                                                                            TextView textView = (TextView) HotspotHelper.findViewRecursive(rootView, R.id.tv_version_name);
                                                                                            if (textView != null) {
                                                                                                // Views are passed in the order back, about, check
                                                                                                // update, permission, personal info, share and
                                                                                                // third-party rows, then the red dot and the version
                                                                                                // text.
                                                                                                this.binding = new SettingsBinding((LinearLayout) rootView, frameLayout, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, redDotView, textView);
                                                                                                LinearLayout linearLayout = (LinearLayout) rootView;
                                                                                                return linearLayout;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears the binding after the superclass step, so a later O without a new D would read null
     * from the field.
     */
    @Override
    public final void F() {
        super.F();
        this.binding = null;
    }

    @Override
    public final void O(View view, Bundle bundle) {
        SettingsBinding settingsBinding = this.binding;
        // SettingsClickListener indices 0 to 5 select back, permission, personal info, third-party,
        // about and share. Changing an index changes which action a row triggers.
        settingsBinding.backView.setOnClickListener(new SettingsClickListener(this, 0));
        ((ConstraintLayout) settingsBinding.aboutButton).setOnClickListener(new SettingsClickListener(this, 4));
        ((ConstraintLayout) settingsBinding.permissionButton).setOnClickListener(new SettingsClickListener(this, 1));
        ((ConstraintLayout) settingsBinding.personalInfoButton).setOnClickListener(new SettingsClickListener(this, 2));
        settingsBinding.shareButton.setOnClickListener(new SettingsClickListener(this, 5));
        // Reading the field again gives the same object as settingsBinding, since nothing in
        // between reassigns it.
        SettingsBinding settingsBinding2 = this.binding;
        ((ConstraintLayout) settingsBinding2.thirdPartyButton).setOnClickListener(new SettingsClickListener(this, 3));
        // Color.parseColor reads "#999999" as RRGGBB with no alpha, so the text colour is the
        // opaque value 0xFF999999.
        settingsBinding.versionText.setText("V 1.2.1");
        settingsBinding.versionText.setTextColor(Color.parseColor("#999999"));
        // The update view model is shared with the hosting activity.
        i activity = T();
        x_2 viewModelProvider = new x_2(activity.g(), activity.e(), activity.f());
        // kclass supplies both the class handed to the provider and the qualified name used in the
        // key, so both refer to UpdateViewModel; whatever the provider returns is then cast to
        // UpdateViewModel.
        e_2 kclass = s_2.a(UpdateViewModel.class);
        String qualifiedName = kclass.b();
        // String.concat throws NullPointerException on a null argument, so this check turns a
        // class with no qualified name into a clear IllegalArgumentException before the key is
        // built.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the default ViewModelProvider key, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.gallatro.zclone.update.UpdateViewModel".
        // Any default lookup of UpdateViewModel on the activity gets this same instance.
        UpdateViewModel updateViewModel = (UpdateViewModel) viewModelProvider.u(kclass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // Both observers are bound to t() and registered before the check-update row gets its
        // listener; handler index 0 receives updateInfo and index 1 receives status.
        updateViewModel.updateInfo.d(t(), new LambdaObserver(new UpdateStatusHandler(this, 0), 0));
        updateViewModel.status.d(t(), new LambdaObserver(new UpdateStatusHandler(this, 1), 0));
        SettingsBinding settingsBinding3 = this.binding;
        ((ConstraintLayout) settingsBinding3.checkUpdateButton).setOnClickListener(new m_2(2, updateViewModel));
    }

    /**
     * The reported name "Settings" differs from the "About" and "More_Permission_Manage" names
     * used by the sibling screens.
     */
    @Override
    public final String pageName() {
        return "Settings";
    }
}
