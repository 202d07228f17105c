/*
 * Fragment showing one folder's items for selection: the title comes from the folder name in
 * ContentGridFragmentArgs, the adapter is laid out in a 3-column grid with 4 dp spacing, and
 * ContentGridLifecycleJob is started once the view exists. onCreateView binds the views of
 * fragment_content_grid by hand and throws naming the first required view it can't find, and
 * onDestroyView detaches the adapter before the view goes. The binding is non-null only between
 * those two calls.
 */
package com.gallatro.zclone.ui.content;

import download.DownloadHelper;

import app.category.ContentGridArgsSupplier;
import app.category.ContentGridClickListener;
import app.category.ContentGridFragmentArgs;
import app.category.ContentGridLifecycleJob;
import app.category.ContentGridAdapter;
import app.category.ContentViewModel;
import app.category.DeferredProvider;
import app.category.GridSpacingDecoration;
import app.category.NavBundleSupplier;

import android.os.Bundle;
import android.util.TypedValue;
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

public final class ContentGridFragment extends PageStatsBase {

    /**
     * Set in onCreateView and cleared in onDestroyView; each use checks it with
     * NullChecks.checkNotNull.
     */
    public ContentSelectBinding binding;
    public SelectionNode selection;

    public final androidx.lifecycle.ViewModelLazy viewModelLazy;
    /**
     * Built from the ContentGridFragmentArgs class and ContentGridArgsSupplier(this, 0); its value
     * is read through getGridViewModel.
     */
    public final DownloadHelper gridViewModelLazy = new DownloadHelper(ClassRefs.classOf(ContentGridFragmentArgs.class), 8, new ContentGridArgsSupplier(this, 0));
    /**
     * Kept by the fragment across views, which is why onDestroyView sets the RecyclerView's
     * adapter to null.
     */
    public final LazyValue adapterLazy = new LazyValue(new DeferredProvider(1, this));

    public ContentGridFragment() {
        super();

        ContentGridArgsSupplier argsSupplier = new ContentGridArgsSupplier(this, 1);
        LazyValue lazyArgs = new LazyValue(argsSupplier);
        // Codes 3, 4 and 5 all wrap the same lazyArgs, a LazyValue over
        // ContentGridArgsSupplier(this, 1), which uses a different supplier code from the one
        // behind gridViewModelLazy.
        NavBundleSupplier bundleSupplier = new NavBundleSupplier(lazyArgs, 3);
        this.viewModelLazy = AppHelpers.createViewModelLazy(this, ClassRefs.classOf(ContentViewModel.class), bundleSupplier, new NavBundleSupplier(lazyArgs, 4), new NavBundleSupplier(lazyArgs, 5));

    }

    /**
     * Despite its name, returns the ContentGridFragmentArgs held by gridViewModelLazy, cast from
     * getValue; onViewCreated reads the folder name from it.
     */
    public final ContentGridFragmentArgs getGridViewModel() {
        return (ContentGridFragmentArgs) this.gridViewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        NullChecks.checkParameter(inflater, "inflater");
        // attachToRoot is false since the fragment returns the root itself.
        View view = inflater.inflate(R.layout.fragment_content_grid, container, false);
        // id names the view being looked up at each step, so the throw at the end reports the
        // first one missing; for example a layout lacking recyclerView reports the resource name
        // of recyclerView.
        int id = R.id.bottom_layout;
        // bottom_layout and tab_divider must exist but are not kept in the binding.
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
                                // Any root other than a ConstraintLayout throws
                                // ClassCastException.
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
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        if (this.binding != null) {
            // The adapter outlives the view in adapterLazy, so it is detached first, before
            // super.onDestroyView runs and before the binding is dropped.
            this.binding.recyclerView.setAdapter(null);
        }
        super.onDestroyView();
        // Later reads fail at checkNotNull rather than reach a destroyed view.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameter(view, "view");
        // Needs the binding set by onCreateView; without it checkNotNull fails here.
        ContentSelectBinding binding = this.binding;
        NullChecks.checkNotNull(binding);
        ((TextView) binding.titleBar.f).setText(getGridViewModel().getFolderName());
        ContentSelectBinding binding2 = this.binding;
        NullChecks.checkNotNull(binding2);
        ((ImageView) binding2.titleBar.b).setOnClickListener(new ContentGridClickListener(this, 0));
        ContentSelectBinding binding3 = this.binding;
        NullChecks.checkNotNull(binding3);
        // One listener class serves the back icon, this button and the title-bar item, told apart
        // by codes 0, 1 and 2.
        binding3.btnSure.setOnClickListener(new ContentGridClickListener(this, 1));
        ContentSelectBinding binding4 = this.binding;
        NullChecks.checkNotNull(binding4);
        RecyclerView recyclerView = binding4.recyclerView;
        // fails early when the fragment is not attached
        requireContext();
        // Three items per row; 7 items, for example, fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter((ContentGridAdapter) this.adapterLazy.getValue());
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 4 dp is scaled by the screen density and the
        // int cast drops the fraction: at density 2.625, 4 × 2.625 = 10.5 gives 10 px; at density
        // 2.0 it gives 8 px.
        int spacing = (int) TypedValue.applyDimension(1, 4.0f, recyclerView.getResources().getDisplayMetrics());
        // Decorations add up, so this check stops a second GridSpacingDecoration being stacked if
        // onViewCreated runs again on the same RecyclerView; it also skips the spacing when any
        // other decoration is already there.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(spacing));
        }
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Only a SimpleItemAnimator has its change animations turned off. Any other animator is left
        // as is.
        SimpleItemAnimator defaultItemAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (defaultItemAnimator != null) {
            // Turning change animations off lets item updates redraw in place instead of
            // cross-fading.
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }

        ContentSelectBinding binding5 = this.binding;
        NullChecks.checkNotNull(binding5);
        ((LinearLayout) binding5.titleBar.d).setOnClickListener(new ContentGridClickListener(this, 2));
        // getViewLifecycleOwner throws if no view exists, so this launch belongs at or after view
        // creation.
        CoroutineLaunchers.launch(v0_2.e(getViewLifecycleOwner()), null, null, new ContentGridLifecycleJob(this, null, 1), 3);
    }

    @Override
    public String pageName() {
        // Distinct from "ContentSelect_App" and "ContentSelect_Main" of the sibling pages.
        return "ContentSelect_Grid";
    }
}
