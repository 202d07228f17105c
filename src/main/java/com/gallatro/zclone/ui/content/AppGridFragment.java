/*
 * Fragment for picking apps: onCreateView binds the views of fragment_app_grid by hand,
 * onViewCreated wires the title bar and confirm button, lays the adapter out in a 4-column grid
 * and starts AppGridCollector, and onDestroyView detaches the adapter and drops the binding. The
 * binding is only set between onCreateView and onDestroyView, so every use goes through
 * NullChecks.checkNotNull. The ContentViewModel comes from AppHelpers.createViewModelLazy, fed by
 * suppliers that share one LazyValue over the nav action.
 */
package com.gallatro.zclone.ui.content;

import app.category.AppGridAdapter;
import app.category.AppGridClickListener;
import app.category.AppGridCollector;
import app.category.ContentViewModel;
import app.category.DeferredProvider;
import app.category.NavActionSupplier;
import app.category.NavBundleSupplier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.v0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatro.zclone.R;

import app.selection.SelectionNode;

import app.util.AppHelpers;

import hotspot.HotspotHelper;

import runtime.ClassRefs;
import runtime.NullChecks;

import pagestats.PageStatsBase;

import androidx.recyclerview.widget.SimpleItemAnimator;

import coroutines.CoroutineLaunchers;

import lazy.LazyValue;

import binding.ContentSelectBinding;

public final class AppGridFragment extends PageStatsBase {
    /**
     * Holds the looked-up views of the current view; replaced on each onCreateView and set to null
     * in onDestroyView.
     */
    public ContentSelectBinding binding;
    public SelectionNode selection;

    public final androidx.lifecycle.ViewModelLazy viewModelLazy;
    /**
     * Held by the fragment rather than the view, so it outlives each view; this is why
     * onDestroyView unhooks the adapter from the RecyclerView.
     */
    public final LazyValue adapterLazy = new LazyValue(new DeferredProvider(0, this));

    public AppGridFragment() {
        super();

        NavActionSupplier navActionSupplier = new NavActionSupplier(this, 0);
        LazyValue lazyNav = new LazyValue(navActionSupplier);
        // All three suppliers, with codes 0, 1 and 2, wrap the same lazyNav, so they draw on one
        // LazyValue over NavActionSupplier(this, 0) instead of each having its own.
        NavBundleSupplier bundleSupplier = new NavBundleSupplier(lazyNav, 0);
        this.viewModelLazy = AppHelpers.createViewModelLazy(this, ClassRefs.classOf(ContentViewModel.class), bundleSupplier, new NavBundleSupplier(lazyNav, 1), new NavBundleSupplier(lazyNav, 2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        NullChecks.checkParameter(inflater, "inflater");
        // attachToRoot is false because the fragment returns the root itself; container only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_app_grid, container, false);
        // id always holds the ID being looked up, so when a lookup returns null control drops to
        // the throw with that ID; for example a layout without btn_sure ends with "Missing
        // required view with ID: " plus the resource name of btn_sure.
        int id = R.id.bottom_layout;
        // bottom_layout and tab_divider are only checked for presence and are not stored in the
        // binding.
        LinearLayout bottomLayout = (LinearLayout) HotspotHelper.findViewRecursive(view, R.id.bottom_layout);
        if (bottomLayout != null) {
            id = R.id.btn_sure;
            Button btnSure = (Button) HotspotHelper.findViewRecursive(view, R.id.btn_sure);
            if (btnSure != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) HotspotHelper.findViewRecursive(view, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.selected_info;
                    TextView selectedInfo = (TextView) HotspotHelper.findViewRecursive(view, R.id.selected_info);
                    if (selectedInfo != null) {
                        id = R.id.tab_divider;
                        View tabDivider = HotspotHelper.findViewRecursive(view, R.id.tab_divider);
                        if (tabDivider != null) {
                            id = R.id.titleBar;
                            View titleBar = HotspotHelper.findViewRecursive(view, R.id.titleBar);
                            if (titleBar != null) {
                                b1_2 titleBarBinding = b1_2.b(titleBar);
                                // The layout root must be a ConstraintLayout; any other root type
                                // throws ClassCastException here.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                this.binding = new ContentSelectBinding(constraintLayout, btnSure, recyclerView, selectedInfo, titleBarBinding);
                                NullChecks.checkExpression(constraintLayout, "getRoot(...)");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }

        }
        // getResourceName gives the full "package:type/entry" name, so the message points to the
        // exact view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the adapter, kept alive by adapterLazy, would stay attached to the
        // RecyclerView of a view that is gone.
        if (this.binding != null) {
            this.binding.recyclerView.setAdapter(null);
        }
        // Later access to the binding fails at its checkNotNull instead of touching destroyed
        // views.
        this.binding = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameter(view, "view");
        // Needs onCreateView to have set the binding first; otherwise checkNotNull fails here.
        ContentSelectBinding binding = this.binding;
        NullChecks.checkNotNull(binding);
        ((TextView) binding.titleBar.f).setText(getString(R.string.content_select_title_apps));
        ContentSelectBinding binding2 = this.binding;
        NullChecks.checkNotNull(binding2);
        ((ImageView) binding2.titleBar.b).setOnClickListener(new AppGridClickListener(this, 0));
        ContentSelectBinding binding3 = this.binding;
        NullChecks.checkNotNull(binding3);
        // The same listener class serves the back icon, this button and the title-bar item, told
        // apart by the codes 0, 1 and 2.
        binding3.btnSure.setOnClickListener(new AppGridClickListener(this, 1));
        ContentSelectBinding binding4 = this.binding;
        NullChecks.checkNotNull(binding4);
        RecyclerView recyclerView = binding4.recyclerView;
        // fails early when the fragment is not attached
        requireContext();
        // Four items per row; for example 10 apps fill three rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        recyclerView.setAdapter((AppGridAdapter) this.adapterLazy.getValue());
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off only when the animator is a SimpleItemAnimator. Any other
        // animator is left as is.
        SimpleItemAnimator defaultItemAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (defaultItemAnimator != null) {
            // With change animations off, notifyItemChanged updates such as a selection toggle
            // redraw the item in place instead of cross-fading it.
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }

        ContentSelectBinding binding5 = this.binding;
        NullChecks.checkNotNull(binding5);
        ((LinearLayout) binding5.titleBar.d).setOnClickListener(new AppGridClickListener(this, 2));
        // getViewLifecycleOwner throws when there is no view, so this launch must stay at or after
        // view creation.
        CoroutineLaunchers.launch(v0_2.e(getViewLifecycleOwner()), null, null, new AppGridCollector(this, null, 1), 3);

    }

    @Override
    public String pageName() {
        // Differs from "ContentSelect_Grid" and "ContentSelect_Main" of the sibling pages, so each
        // page has its own name.
        return "ContentSelect_App";
    }
}
