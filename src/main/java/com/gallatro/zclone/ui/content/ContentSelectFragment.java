/*
 * Main selection page: a vertical list of content categories with back and start-transfer buttons,
 * and four result launchers registered in the constructor. The first onResume requests the
 * permissions that IMAGES needs. Each trackPageStart refreshes the view model when
 * returnedFromSettings is set; otherwise, after trackPageEnd has set resumedFromPause, it may
 * launch one ContentTask for the APPS category, and it then clears both flags.
 * showPermissionDisabledDialog builds a dialog naming a disabled permission.
 */
package com.gallatro.zclone.ui.content;

import app.category.CategoryActions;
import app.category.ActivityStoreSupplier;
import app.category.CategoryAdapter;
import app.category.ContentCategory;
import app.category.ContentSelectClickListener;
import app.category.ContentSelectCollector;
import app.category.ContentSelectObserver;
import app.category.ContentTask;
import app.category.ContentViewModel;
import app.category.DeferredProvider;
import app.category.DialogActionListener;
import app.category.MultiCallback;
import app.category.NavActionSupplier;
import app.category.NavBundleSupplier;
import app.category.PassThroughInputFilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.v0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import com.google.android.material.card.MaterialCardView;

import com.gallatro.zclone.R;

import contracts.ResultContract;

import launcher.ActivityLauncher;

import alert.AlertParams;

import dialogs.SettingsDialogBuilder;

import hotspot.HotspotHelper;

import runtime.ClassRefs;
import runtime.NullChecks;

import app.ui.ProgressViewModel;

import pagestats.PageStatsBase;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLaunchers;

import lazy.LazyValue;

public final class ContentSelectFragment extends PageStatsBase {
    /**
     * Holds the views looked up in onCreateView; null once onDestroyView has run.
     */
    public b1_2 binding;
    /**
     * Cleared together with the binding in onDestroyView.
     */
    public ContentCategory selectedItem;

    /**
     * True until the first onResume sends the storage permission request, then false for the rest
     * of this instance, so the request is sent once rather than on every resume.
     */
    public boolean initialLoad = true;
    /**
     * Set by trackPageEnd, read and then cleared by trackPageStart.
     */
    public boolean resumedFromPause = false;
    /**
     * Checked first in trackPageStart, so it wins over resumedFromPause; cleared after each start.
     */
    public boolean returnedFromSettings = false;
    /**
     * Once set, the APPS ContentTask in trackPageStart is not launched again by this instance.
     */
    public boolean appsPrompted = false;

    public final androidx.lifecycle.ViewModelLazy viewModel;
    /**
     * The four launchers are registered in the constructor, before any lifecycle callback; only
     * storagePermissionLauncher is launched in this file.
     */
    public final ActivityLauncher notificationPermissionLauncher;
    public final ActivityLauncher storagePermissionLauncher;
    public final ActivityLauncher contactsPermissionLauncher;
    public final ActivityLauncher smsPermissionLauncher;

    /**
     * Built with three ActivityStoreSupplier functions instead of the lazyNav suppliers used for
     * viewModel.
     */
    public final androidx.lifecycle.ViewModelLazy permissionViewModel;
    public final LazyValue adapterLazy;

    public ContentSelectFragment() {
        super();
        DeferredProvider adapter = new DeferredProvider(2, this);
        this.adapterLazy = new LazyValue(adapter);

        NavActionSupplier navActionSupplier = new NavActionSupplier(this, 1);
        LazyValue lazyNav = new LazyValue(navActionSupplier);
        NavBundleSupplier bundleSupplier = new NavBundleSupplier(lazyNav, 6);
        // Suppliers with codes 6, 7 and 8 share one LazyValue over NavActionSupplier(this, 1).
        this.viewModel = AppHelpers.createViewModelLazy(this, ClassRefs.classOf(ContentViewModel.class), bundleSupplier, new NavBundleSupplier(lazyNav, 7), new NavBundleSupplier(lazyNav, 8));

        this.permissionViewModel = AppHelpers.createViewModelLazy(this, ClassRefs.classOf(ProgressViewModel.class), new ActivityStoreSupplier(this, 0), new ActivityStoreSupplier(this, 1), new ActivityStoreSupplier(this, 2));

        ActivityLauncher activityLauncher = registerForResult(new MultiCallback(0), new ResultContract(2));
        this.notificationPermissionLauncher = activityLauncher;
        // The storage, contacts and SMS launchers share ResultContract(0) and differ only in the
        // ContentSelectObserver code, 0, 1 or 2, that receives their result; the notification
        // launcher uses ResultContract(2) and MultiCallback(0) instead.
        ActivityLauncher activityLauncher2 = registerForResult(new ContentSelectObserver(this, 0), new ResultContract(0));
        this.storagePermissionLauncher = activityLauncher2;
        ActivityLauncher activityLauncher3 = registerForResult(new ContentSelectObserver(this, 1), new ResultContract(0));
        this.contactsPermissionLauncher = activityLauncher3;

        ActivityLauncher activityLauncher4 = registerForResult(new ContentSelectObserver(this, 2), new ResultContract(0));
        this.smsPermissionLauncher = activityLauncher4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        NullChecks.checkParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_content_select, container, false);
        // id names the view being looked up, so the throw at the end reports the first missing
        // one; for example a layout without tv_total_size reports that ID's resource name.
        int id = R.id.bottom_layout;
        // bottom_layout, overview_card, tab_divider and title_bar must exist, yet none of them is
        // passed into the binding.
        FrameLayout bottomLayout = (FrameLayout) HotspotHelper.findViewRecursive(view, R.id.bottom_layout);
        if (bottomLayout != null) {
            id = R.id.btn_back;
            ImageView ivback = (ImageView) HotspotHelper.findViewRecursive(view, R.id.btn_back);
            if (ivback != null) {
                id = R.id.btn_start_transfer;
                Button startTransferButton = (Button) HotspotHelper.findViewRecursive(view, R.id.btn_start_transfer);
                if (startTransferButton != null) {
                    id = R.id.overview_card;
                    MaterialCardView overViewCard = (MaterialCardView) HotspotHelper.findViewRecursive(view, R.id.overview_card);
                    if (overViewCard != null) {
                        id = R.id.rv_content_list;
                        RecyclerView copyFileList = (RecyclerView) HotspotHelper.findViewRecursive(view, R.id.rv_content_list);
                        if (copyFileList != null) {
                            id = R.id.tab_divider;
                            if (HotspotHelper.findViewRecursive(view, R.id.tab_divider) != null) {
                                id = R.id.title_bar;
                                FrameLayout titleBar = (FrameLayout) HotspotHelper.findViewRecursive(view, R.id.title_bar);
                                if (titleBar != null) {
                                    id = R.id.tv_estimate_time;
                                    TextView estimateTime = (TextView) HotspotHelper.findViewRecursive(view, R.id.tv_estimate_time);
                                    if (estimateTime != null) {
                                        id = R.id.tv_total_size;
                                        TextView totalSize = (TextView) HotspotHelper.findViewRecursive(view, R.id.tv_total_size);
                                        if (totalSize != null) {
                                            // The layout root must be a ConstraintLayout; any
                                            // other type throws ClassCastException.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            this.binding = new b1_2(constraintLayout, ivback, startTransferButton, copyFileList, estimateTime, totalSize, 8);
                                            NullChecks.checkExpression(constraintLayout, "getRoot(...)");
                                            return constraintLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The CategoryAdapter is a local of onViewCreated, not a field, so unlike the grid pages
        // there is no fragment-held adapter to detach here.
        this.binding = null;
        this.selectedItem = null;
    }

    @Override
    public void trackPageEnd() {
        super.trackPageEnd();
        this.resumedFromPause = true;
    }

    @Override
    public void trackPageStart() {
        // Example: trackPageEnd sets resumedFromPause, the next start runs Case B and clears both
        // flags, so a second start with no end in between runs neither case.
        super.trackPageStart();

        // Case A: back from the settings screen
        if (this.returnedFromSettings) {
            getViewModel().refresh("onStart_FromSettings");
            // Case B: the page was stopped and is visible again
        } else if (this.resumedFromPause) {
            ContentCategory contentCategory = null;
            // Picks the first category whose type is APPS; if the list has none, appsCategory
            // stays null and the instanceof test below is false.
            for (Object obj : (Iterable) getViewModel().categoryFlow.source.getValue()) {
                if (((ContentCategory) obj).type == CategoryType.APPS) {
                    contentCategory = (ContentCategory) obj;
                    break;
                }
            }
            ContentCategory appsCategory = contentCategory;
            // Launches only when the APPS state is a PassThroughInputFilter and no earlier start
            // has launched it.
            if ((appsCategory != null ? appsCategory.state : null) instanceof PassThroughInputFilter && !this.appsPrompted) {
                this.appsPrompted = true;
                ContentViewModel contentViewModel = getViewModel();
                // ContentTask with code 0 runs on CoroutineDispatchers.background rather than on
                // the caller's thread.
                CoroutineLaunchers.launch(v0_2.g(contentViewModel), CoroutineDispatchers.background, null, new ContentTask(contentViewModel, null, 0), 2);
            }
        }
        // Cleared on every start, whatever case ran, so each return to the page is handled only
        // once.
        this.resumedFromPause = false;
        this.returnedFromSettings = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.initialLoad) {
            // makes sure the view model exists before the request
            getViewModel();
            // The IMAGES permissions go through storagePermissionLauncher, whose result is handled
            // by ContentSelectObserver with code 0.
            String[] requiredPermissions = ContentViewModel.getRequiredPermissions(CategoryType.IMAGES);
            this.storagePermissionLauncher.launch(requiredPermissions);
            // Set only after launch returns; if launch throws, initialLoad stays true and the next
            // onResume tries again.
            this.initialLoad = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameter(view, "view");

        //initialize component
        CategoryActions adapterContract = new CategoryActions(this, 0);
        CategoryActions adapterPermission = new CategoryActions(this, 1);
        CategoryActions adapterConfig = new CategoryActions(this, 2);

        // The three CategoryActions, codes 0, 1 and 2, are handed to the adapter in that order; a
        // new adapter is made each time the view is created.
        final CategoryAdapter adapter = new CategoryAdapter(adapterContract, adapterPermission, adapterConfig);
        b1_2 binding = this.binding;
        NullChecks.checkNotNull(binding);
        RecyclerView recyclerView = (RecyclerView) binding.d;
        // fails early when the fragment is not attached
        requireContext();
        // 1 is the vertical orientation and false means items are not reversed, so categories run
        // top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView.setAdapter(adapter);
        // With no item animator, category rows change without any animation; the grid pages only
        // turn off change animations.
        recyclerView.setItemAnimator(null);
        b1_2 binding2 = this.binding;
        NullChecks.checkNotNull(binding2);
        ((ImageView) binding2.b).setOnClickListener(new ContentSelectClickListener(this, 0));
        b1_2 binding3 = this.binding;
        NullChecks.checkNotNull(binding3);
        ((Button) binding3.c).setOnClickListener(new ContentSelectClickListener(this, 1));
        // getViewLifecycleOwner throws if no view exists, so this launch belongs at or after view
        // creation.
        CoroutineLaunchers.launch(v0_2.e(getViewLifecycleOwner()), null, null, new ContentSelectCollector(this, null, 1), 3);
    }

    @Override
    public String pageName() {
        return "ContentSelect_Main";
    }

    /**
     * Each call reads viewModel.getValue(); onResume calls it once before the first permission
     * request.
     */
    public final ContentViewModel getViewModel() {
        return (ContentViewModel) this.viewModel.getValue();
    }

    /**
     * permissionName is the format argument of both the title and message strings; requireContext
     * throws IllegalStateException when the fragment isn't attached, so this must only be called
     * while attached.
     */
    public final void showPermissionDisabledDialog(String permissionName) {
        SettingsDialogBuilder builder = new SettingsDialogBuilder(requireContext());
        String title = getString(R.string.permission_disabled_title, permissionName);
        // Title and message are written straight into the builder's AlertParams before show.
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = getString(R.string.permission_disabled_message, permissionName);
        // Only the positive action gets a listener, DialogActionListener(0, this);
        // setNegativeAction is called with no argument.
        builder.setPositiveAction(new DialogActionListener(0, this));
        builder.setNegativeAction();
        builder.show();
    }

}
