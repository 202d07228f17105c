/*
 * Shows the permission management list and passes status messages from a StatusViewModel to a
 * handler. The constructor sets up the view model and adapter lazily. D inflates
 * fragment_permission_manage and keeps the back view and recycler view in a binding. O wires the
 * back button, the list adapter and a statusMessage observer. K hands the view model and a context
 * to w_2.q each time it runs. createAppSettingsIntent builds the intent for the app's system
 * details page. O relies on the binding that D sets and F clears.
 */
package com.gallatro.zclone.ui.settings;

import ab.d_2;
import ab.e_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.q_2;
import androidx.lifecycle.v0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.DeferredProvider;

import com.google.android.material.datepicker.m_2;
import com.gallatro.zclone.R;

import app.history.ObserverWrapper;

import holders.PermissionManageBinding;

import hotspot.HotspotHelper;

import ka.s_2;

import l1.a_2;

import lambdas.LambdaHolder;

import app.media.MediaUtils;

import pagestats.PageStatsBase;

import settings.FactoryLookup;
import settings.FragmentViewModelAccessor;
import settings.PermissionActionHandler;
import settings.PermissionAdapter;
import settings.StatusViewModel;

import ta.d0_2;
import ta.w_2;

import app.util.AppHelpers;

import v9.b_2;
import v9.c_2;
import v9.i;

public final class PermissionManageFragment extends PageStatsBase {
    /**
     * Read through getValue() in O and cast to PermissionAdapter; its DeferredProvider is built
     * with the value 10 and this fragment.
     */
    public final i adapter;
    public PermissionManageBinding binding;
    public final ViewModelLazy viewModel;

    /**
     * ownerLazy is built once and passed to both FragmentViewModelAccessor instances and to the
     * FactoryLookup, so all three resolve from the same source. The constructor does not create
     * the view model itself; that first happens when viewModel.getValue() is called in K or O.
     */
    public PermissionManageFragment() {
        LambdaHolder lambdaHolder = new LambdaHolder(2, this);
        b_2 ownerLazy = MediaUtils.createMotionStrategy(motion.MotionType.NONE, new LambdaHolder(3, lambdaHolder));
        this.viewModel = AppHelpers.createViewModelLazy(this, s_2.a(StatusViewModel.class), new FragmentViewModelAccessor(ownerLazy, 0), new FragmentViewModelAccessor(ownerLazy, 1), new FactoryLookup(this, 0, ownerLazy));
        this.adapter = new i(new DeferredProvider(10, this));
    }

    /**
     * Follows the same lookup pattern as the other screens: id records the view being checked, so
     * the exception names the first one not found. The title bar and title text are only checked
     * for presence; the binding keeps the root, the back view and the recycler view.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_permission_manage, container, false);
        int id = R.id.back_view;
        FrameLayout frameLayout = (FrameLayout) HotspotHelper.findViewRecursive(rootView, R.id.back_view);
        if (frameLayout != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) HotspotHelper.findViewRecursive(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.title_bar;
                if (((ConstraintLayout) HotspotHelper.findViewRecursive(rootView, R.id.title_bar)) != null) {
                    id = R.id.title_text;
                    if (((TextView) HotspotHelper.findViewRecursive(rootView, R.id.title_text)) != null) {
                        this.binding = new PermissionManageBinding((LinearLayout) rootView, frameLayout, recyclerView, 28);
                        LinearLayout linearLayout = (LinearLayout) rootView;
                        return linearLayout;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void F() {
        super.F();
        this.binding = null;
    }

    /**
     * The hand-off is repeated on every call rather than once per fragment. Each time, a new q_2
     * carrying the current context goes to w_2.q along with what v0_2.g returns for the view
     * model.
     */
    @Override
    public final void K() {
        super.K();
        StatusViewModel statusViewModel = (StatusViewModel) this.viewModel.getValue();
        Context context = U();
        a_2 scope = v0_2.g(statusViewModel);
        // Reading the field makes sure its holder class is initialized before launching.
        e_2 defaultDispatcher = d0_2.a;
        w_2.q(scope, d_2.c, null, new q_2(statusViewModel, context, null, 2), 2);
    }

    /**
     * The recycler gets a LinearLayoutManager, which lays items out vertically by default, before
     * the adapter is attached. The statusMessage observer is bound to t() and feeds
     * PermissionActionHandler index 0 through an ObserverWrapper.
     */
    @Override
    public final void O(View view, Bundle bundle) {
        PermissionManageBinding permissionManageBinding = this.binding;
        ((FrameLayout) permissionManageBinding.backView).setOnClickListener(new m_2(1, this));
        PermissionManageBinding permissionManageBinding2 = this.binding;
        RecyclerView recyclerView = (RecyclerView) permissionManageBinding2.recyclerView;
        U();
        recyclerView.setLayoutManager(new LinearLayoutManager(U()));
        PermissionManageBinding permissionManageBinding3 = this.binding;
        ((RecyclerView) permissionManageBinding3.recyclerView).setAdapter((PermissionAdapter) this.adapter.getValue());
        ((StatusViewModel) this.viewModel.getValue()).statusMessage.d(t(), new ObserverWrapper(new PermissionActionHandler(this, 0), 1));
    }

    @Override
    public final String pageName() {
        return "More_Permission_Manage";
    }

    /**
     * Builds an intent for this app's system details page. The data is "package:" plus the package
     * name, e.g. "package:com.gallatro.zclone", with no fragment part.
     */
    public final Intent createAppSettingsIntent() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri fromParts = Uri.fromParts("package", T().getPackageName(), null);
        intent.setData(fromParts);
        return intent;
    }
}
