/*
 * Builds the about screen and routes its taps. D inflates fragment_about, checks that every
 * required view is present, and keeps the back view, three row layouts and the version text in a
 * binding. O fills in the version text and gives each of the four kept clickable views an
 * AboutClickListener with its own index. navigateToWeb moves to the web destination with a URL
 * argument. The binding field is the only shared state: D sets it, O reads it without a null check
 * and F clears it, so O needs D to have run first.
 */
package com.gallatro.zclone.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.b1_2;

import com.gallatro.zclone.R;

import hotspot.HotspotHelper;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import pagestats.PageStatsBase;

import settings.AboutClickListener;

import app.util.AppHelpers;

public final class AboutFragment extends PageStatsBase {
    /**
     * Holds the views kept by D; it is null before D succeeds and again after F.
     */
    public b1_2 binding;

    /**
     * Each lookup first stores its ID in id, so when a lookup returns null, the throw after the
     * nested blocks names exactly that view. For example, if arrow_icp is absent, id is still
     * R.id.arrow_icp and getResourceName gives a name ending in id/arrow_icp. The arrows, title
     * bar and title text are only checked for presence and are not kept. The binding is assigned
     * only when all ten lookups succeed, so a failure leaves the field unchanged.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        int id = R.id.arrow_agreement;
        if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.arrow_agreement)) != null) {
            id = R.id.arrow_icp;
            if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.arrow_icp)) != null) {
                id = R.id.arrow_privacy;
                if (((ImageView) HotspotHelper.findViewRecursive(rootView, R.id.arrow_privacy)) != null) {
                    id = R.id.back_view;
                    FrameLayout frameLayout = (FrameLayout) HotspotHelper.findViewRecursive(rootView, R.id.back_view);
                    if (frameLayout != null) {
                        id = R.id.btn_icp;
                        ConstraintLayout constraintLayout = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_icp);
                        if (constraintLayout != null) {
                            id = R.id.btn_privacy_policy;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_privacy_policy);
                            if (constraintLayout2 != null) {
                                id = R.id.btn_user_agreement;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.btn_user_agreement);
                                if (constraintLayout3 != null) {
                                    id = R.id.title_bar;
                                    if (((ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.title_bar)) != null) {
                                        id = R.id.title_text;
                                        if (((TextView) HotspotHelper.findViewRecursive(rootView, R.id.title_text)) != null) {
                                            id = R.id.tv_version;
                                            TextView textView = (TextView) HotspotHelper.findViewRecursive(rootView, R.id.tv_version);
                                            if (textView != null) {
                                                this.binding = new b1_2((LinearLayout) rootView, frameLayout, constraintLayout, constraintLayout2, constraintLayout3, textView, 7);
                                                // The root is returned as the LinearLayout it was
                                                // already cast to for the binding, so the layout's
                                                // root must be a LinearLayout or the cast above
                                                // throws ClassCastException.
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
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs the superclass step first, then drops the binding so this fragment no longer references
     * the views it held.
     */
    @Override
    public final void F() {
        super.F();
        this.binding = null;
    }

    /**
     * Expects binding to have been set by D. Each listener gets this fragment plus an index from 0
     * to 3, so the index, not the listener class, tells the four targets apart.
     */
    @Override
    public final void O(View view, Bundle bundle) {
        b1_2 aboutBinding = this.binding;
        ((TextView) aboutBinding.f).setText("版本 1.2.1");
        ((FrameLayout) aboutBinding.b).setOnClickListener(new AboutClickListener(this, 0));
        ((ConstraintLayout) aboutBinding.e).setOnClickListener(new AboutClickListener(this, 1));
        ((ConstraintLayout) aboutBinding.d).setOnClickListener(new AboutClickListener(this, 2));
        ((ConstraintLayout) aboutBinding.c).setOnClickListener(new AboutClickListener(this, 3));
    }

    @Override
    public final String pageName() {
        return "About";
    }

    /**
     * Proceeds only when HotspotHelper.isDebounceElapsed() returns true; otherwise the call is
     * silently dropped. The URL travels in a Bundle under the key "url", which the destination of
     * action_settings_to_web must read by that same key.
     */
    public final void navigateToWeb(String url) {
        if (HotspotHelper.isDebounceElapsed()) {
            NavController findNavController = AppHelpers.findNavController(this);
            NavDestination currentEntry = findNavController.getCurrentDestination();
            // Only navigate while this screen is the current destination.
            if (currentEntry != null && currentEntry.getId() == R.id.aboutFragment) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                findNavController.navigate(R.id.action_settings_to_web, bundle);
            }
        }
    }
}
