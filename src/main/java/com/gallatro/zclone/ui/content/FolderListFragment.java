/*
 * Lists folders vertically under a title taken from FolderListFragmentArgs, with a confirm button
 * and a bottom bar wired to click handlers, and runs a FolderListCollector coroutine for each
 * created view. Construction only prepares holders for a ContentViewModel, the arguments and a
 * FolderListAdapter. onCreateView inflates fragment_folder_list into a ContentSelectBinding, and
 * onViewCreated configures the title, the listeners and the RecyclerView through it. onDestroyView
 * unhooks the adapter before dropping the binding. The adapter holder is a fragment field while
 * the binding belongs to one view, so the adapter has to be detached from each old list before the
 * next view is built.
 */
package com.gallatro.zclone.ui.content;

import download.DownloadHelper;

import app.category.ContentViewModel;
import app.category.DeferredProvider;
import app.category.FolderClickListener;
import app.category.FolderListAdapter;
import app.category.FolderListCollector;
import app.category.FolderListFragmentArgs;
import app.category.FolderNavSupplier;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gallatro.zclone.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import pagestats.PageStatsBase;

import androidx.recyclerview.widget.SimpleItemAnimator;

import coroutines.CoroutineLaunchers;

import lazy.LazyValue;

import binding.ContentSelectBinding;

import app.util.AppHelpers;

public final class FolderListFragment extends PageStatsBase {

    /**
     * Lazy ContentViewModel holder whose three suppliers share the LazyValue created from a
     * FolderNavSupplier in the constructor.
     */
    public final androidx.lifecycle.ViewModelLazy viewModel;
    public final DownloadHelper folderViewModelLazy;
    public final LazyValue listAdapter;
    /**
     * Valid only from onCreateView until the end of onDestroyView; onViewCreated asserts non-null
     * before every access.
     */
    public ContentSelectBinding binding;

    public FolderListFragment() {
        // Initialize viewModel with ContentViewModel
        FolderNavSupplier supplier = new FolderNavSupplier(this, 1);
        // The store, factory and extras suppliers below wrap this one LazyValue instance rather
        // than three separate ones.
        LazyValue sharedViewModel = new LazyValue(supplier);
        NavBundleSupplier storeSupplier = new NavBundleSupplier(sharedViewModel, 12);
        NavBundleSupplier factorySupplier = new NavBundleSupplier(sharedViewModel, 13);
        NavBundleSupplier extrasSupplier = new NavBundleSupplier(sharedViewModel, 14);
        viewModel = AppHelpers.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContentViewModel.class), storeSupplier, factorySupplier, extrasSupplier);

        // Initialize folderViewModelLazy with FolderListFragmentArgs
        FolderNavSupplier argsSupplier = new FolderNavSupplier(this, 0);
        // Holder for the fragment's arguments, typed to FolderListFragmentArgs and read through
        // getFolderViewModel.
        folderViewModelLazy = new DownloadHelper(Reflection.getOrCreateKotlinClass(FolderListFragmentArgs.class), 8, argsSupplier);

        // Initialize listAdapter with DeferredProvider
        DeferredProvider adapterProvider = new DeferredProvider(4, this);
        listAdapter = new LazyValue(adapterProvider);
    }

    /**
     * Casts the holder's value to FolderListFragmentArgs; onViewCreated reads the folder name from
     * it, so a value of another type would fail there with ClassCastException.
     */
    public final FolderListFragmentArgs getFolderViewModel() {
        return (FolderListFragmentArgs) folderViewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the fragment manager places the returned root into
        // the container.
        View root = inflater.inflate(R.layout.fragment_folder_list, container, false);
        
        // viewId always carries the ID currently being looked up. If rvFolderList is absent, for
        // instance, viewId stays R.id.rvFolderList and the exception below reports that name.
        // bottom_layout and tab_divider must exist but are not stored.
        int viewId = R.id.bottom_layout;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
        if (bottomLayout != null) {
            viewId = R.id.btn_sure;
            Button btnSure = (Button) ViewBindings.findChildViewById(root, viewId);
            if (btnSure != null) {
                viewId = R.id.rvFolderList;
                RecyclerView rvFolderList = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                if (rvFolderList != null) {
                    viewId = R.id.selected_info;
                    TextView selectedInfo = (TextView) ViewBindings.findChildViewById(root, viewId);
                    if (selectedInfo != null) {
                        viewId = R.id.tab_divider;
                        View tabDivider = ViewBindings.findChildViewById(root, viewId);
                        if (tabDivider != null) {
                            viewId = R.id.titleBar;
                            View titleBarView = ViewBindings.findChildViewById(root, viewId);
                            if (titleBarView != null) {
                                b1_2 titleBar = b1_2.b(titleBarView);
                                binding = new ContentSelectBinding((ConstraintLayout) root, btnSure, rvFolderList, selectedInfo, titleBar);
                                ConstraintLayout resultRoot = (ConstraintLayout) root;
                                Intrinsics.checkNotNullExpressionValue(resultRoot, "getRoot(...)");
                                return resultRoot;
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the numeric ID is converted to its resource name for
        // the error text.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // Runs the super implementation, which Fragment checks for; skipping it makes the
        // framework throw.
        if (binding != null) {
            // Detaching the adapter makes the RecyclerView unregister from it, so the
            // fragment-held adapter keeps no link to the view being destroyed.
            binding.rvList.setAdapter(null);
        }
        super.onDestroyView();
        // Nulled only after super returns, so the binding remains usable for the rest of the
        // teardown.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        
        // The binding is re-read and null-checked before each block; onCreateView has already
        // assigned it by the time this method runs.
        ContentSelectBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        b1_2 titleBar = currentBinding.titleBar;
        TextView tvTitle = (TextView) titleBar.f;
        // The title text comes from the navigation arguments' folder name.
        FolderListFragmentArgs folderViewModel = getFolderViewModel();
        CharSequence folderName = folderViewModel.getFolderName();
        tvTitle.setText(folderName);
        
        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        titleBar = currentBinding.titleBar;
        ImageView ivBack = (ImageView) titleBar.b;
        ivBack.setOnClickListener(new FolderClickListener(this, 0));
        
        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        Button btnSure = currentBinding.btnSure;
        btnSure.setOnClickListener(new FolderClickListener(this, 1));
        
        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        titleBar = currentBinding.titleBar;
        LinearLayout bottomLayout = (LinearLayout) titleBar.d;
        bottomLayout.setOnClickListener(new FolderClickListener(this, 2));
        
        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        RecyclerView rvFolderList = currentBinding.rvList;
        // The first requireContext call only asserts attachment, throwing IllegalStateException if
        // detached; the second provides the context for the layout manager.
        requireContext();
        // 1 selects vertical orientation; false keeps normal top-to-bottom order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        rvFolderList.setLayoutManager(layoutManager);
        FolderListAdapter adapter = (FolderListAdapter) listAdapter.getValue();
        rvFolderList.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = rvFolderList.getItemAnimator();
        // Change animations are disabled only when the animator is a SimpleItemAnimator, which
        // avoids the cross-fade on in-place item updates.
        SimpleItemAnimator simpleItemAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        // A FolderListCollector is launched with this fragment and a value derived from the view
        // lifecycle owner, once per created view.
        CoroutineLaunchers.launch(v0_2.e(getViewLifecycleOwner()), null, null, new FolderListCollector(this, null, 1), 3);
    }

    @Override
    public final String pageName() {
        // Identifier returned for this screen; the file list uses "ContentSelect_List", so the two
        // report different names.
        return "ContentSelect_Folder";
    }
}
