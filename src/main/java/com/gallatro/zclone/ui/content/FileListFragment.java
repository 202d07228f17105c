/*
 * Shows a vertical list of files for one folder, with the folder name from the navigation
 * arguments as the title and a confirm button and bottom bar wired to click listeners. The
 * constructor builds holders for a ContentViewModel, the arguments and the list adapter, and each
 * holder is read later from the lifecycle methods. onCreateView inflates the layout and fills the
 * binding. onViewCreated reads that binding to set the title, the listeners, the RecyclerView and
 * a coroutine job. onDestroyView detaches the adapter and drops the binding, so the binding exists
 * only between onCreateView and onDestroyView while the holders live as long as the fragment.
 */
package com.gallatro.zclone.ui.content;

import download.DownloadHelper;

import app.category.ContentViewModel;
import app.category.DeferredProvider;
import app.category.FileListAdapter;
import app.category.FileListArgsSupplier;
import app.category.FileListClickListener;
import app.category.FileListFragmentArgs;
import app.category.FileListLifecycleJob;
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

import app.selection.SelectionNode;

import app.util.AppHelpers;

public final class FileListFragment extends PageStatsBase {

    public final androidx.lifecycle.ViewModelLazy viewModel;
    public final DownloadHelper titleViewModel;
    /**
     * View binding, assigned in onCreateView and set back to null in onDestroyView; every use in
     * onViewCreated asserts it is non-null first, so reading it outside that window fails.
     */
    public ContentSelectBinding binding;
    public SelectionNode adapter;
    /**
     * Holds the FileListAdapter at fragment level, so it outlives each view; this is why
     * onDestroyView has to unhook it from the old RecyclerView.
     */
    public final LazyValue listAdapter;

    public FileListFragment() {
        FileListArgsSupplier argsFactory = new FileListArgsSupplier(this, 1);
        // The three suppliers below all wrap this same LazyValue instance, so the view model's
        // store, factory and extras are drawn from one shared source.
        LazyValue sharedStore = new LazyValue(argsFactory);

        NavBundleSupplier storeSupplier = new NavBundleSupplier(sharedStore, 9);
        NavBundleSupplier factorySupplier = new NavBundleSupplier(sharedStore, 10);
        NavBundleSupplier extrasSupplier = new NavBundleSupplier(sharedStore, 11);

        // The constructor runs before the fragment is attached, so the view model, arguments and
        // adapter are only wrapped in holders here; onViewCreated reads the arguments and adapter
        // through getValue.
        viewModel = AppHelpers.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ContentViewModel.class),
                storeSupplier,
                factorySupplier,
                extrasSupplier
        );

        FileListArgsSupplier argsFactory2 = new FileListArgsSupplier(this, 0);
        // Arguments holder typed to FileListFragmentArgs; onViewCreated casts its value to that
        // class to read the folder name.
        titleViewModel = new DownloadHelper(Reflection.getOrCreateKotlinClass(FileListFragmentArgs.class), 8, argsFactory2);
        DeferredProvider deferredProvider = new DeferredProvider(3, this);
        listAdapter = new LazyValue(deferredProvider);
    }

    @Override
    public final String pageName() {
        return "ContentSelect_List";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; attaching here would add it twice.
        View source = inflater.inflate(R.layout.fragment_file_list, container, false);

        // viewId is updated before each lookup, so when a check fails the exception names the
        // exact missing view. For example, a layout without btn_sure leaves viewId at
        // R.id.btn_sure. bottom_layout and tab_divider are checked but not kept in the binding.
        int viewId = R.id.bottom_layout;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(source, viewId);
        if (bottomLayout != null) {
            viewId = R.id.btn_sure;
            Button btnSure = (Button) ViewBindings.findChildViewById(source, viewId);
            if (btnSure != null) {
                viewId = R.id.rvFileList;
                RecyclerView rvFileList = (RecyclerView) ViewBindings.findChildViewById(source, viewId);
                if (rvFileList != null) {
                    viewId = R.id.selected_info;
                    TextView selectedInfo = (TextView) ViewBindings.findChildViewById(source, viewId);
                    if (selectedInfo != null) {
                        viewId = R.id.tab_divider;
                        View tabDivider = ViewBindings.findChildViewById(source, viewId);
                        if (tabDivider != null) {
                            viewId = R.id.titleBar;
                            View titleBarView = ViewBindings.findChildViewById(source, viewId);
                            if (titleBarView != null) {
                                b1_2 titleBar = b1_2.b(titleBarView);
                                binding = new ContentSelectBinding(
                                        (ConstraintLayout) source,
                                        btnSure,
                                        rvFileList,
                                        selectedInfo,
                                        titleBar
                                );
                                ConstraintLayout root = (ConstraintLayout) source;
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable resource name for the message.
        String missingId = source.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // Runs the base implementation, whose flag Fragment checks after onDestroyView; without it
        // Fragment throws.
        if (binding != null) {
            // A null adapter makes the RecyclerView unregister from the old adapter, so the
            // adapter, which outlives the view, no longer points at a destroyed list.
            binding.rvList.setAdapter(null);
        }
        super.onDestroyView();
        // Cleared after super so the binding stays readable through the whole teardown.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Each block re-reads the field and asserts it is non-null. The framework calls
        // onViewCreated only after onCreateView has returned the view it built, so the binding is
        // set by then.
        ContentSelectBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        TextView tvTitle = (TextView) currentBinding.titleBar.f;
        FileListFragmentArgs titleViewModel = (FileListFragmentArgs) this.titleViewModel.getValue();
        CharSequence folderName = titleViewModel.getFolderName();
        tvTitle.setText(folderName);

        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        ImageView ivBack = (ImageView) currentBinding.titleBar.b;
        ivBack.setOnClickListener(new FileListClickListener(this, 0));

        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        Button btnSure = currentBinding.btnSure;
        btnSure.setOnClickListener(new FileListClickListener(this, 1));

        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        RecyclerView rvFileList = currentBinding.rvList;
        // requireContext throws IllegalStateException when the fragment is detached; the first
        // call's result is discarded and the second supplies the layout manager's context.
        requireContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and reverseLayout false keeps the first
        // item at the top.
        rvFileList.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));

        // The adapter comes from the fragment-level holder, not from the view, and is attached to
        // the newly inflated list.
        FileListAdapter adapter = (FileListAdapter) this.listAdapter.getValue();
        rvFileList.setAdapter(adapter);

        RecyclerView.ItemAnimator itemAnimator = rvFileList.getItemAnimator();
        // Only a SimpleItemAnimator is changed. Turning off change animations stops the default
        // cross-fade when notifyItemChanged updates an item in place.
        SimpleItemAnimator simpleAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        if (simpleAnimator != null) {
            simpleAnimator.setSupportsChangeAnimations(false);
        }

        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        LinearLayout bottomLayout = (LinearLayout) currentBinding.titleBar.d;
        bottomLayout.setOnClickListener(new FileListClickListener(this, 2));

        // The job receives this fragment and a value derived from getViewLifecycleOwner(); because
        // onViewCreated runs once for each view, each new view launches its own job.
        CoroutineLaunchers.launch(
                v0_2.e(getViewLifecycleOwner()),
                null,
                null,
                new FileListLifecycleJob(this, null, 1),
                3
        );
    }
}
