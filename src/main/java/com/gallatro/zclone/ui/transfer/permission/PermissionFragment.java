/*
 * Shows a list of permission items for a transfer, keeps it in step with the system permission
 * state and reports the outcome. The permission view model's item list feeds the adapter through
 * an observer. Items reload after permission results, after the page resumes from a pause, and
 * when the pending request queue runs dry. While its view exists, the fragment is a listener on
 * the shared permission manager, and the checkers start with the first listener and stop with the
 * last. The navigation role read from the arguments decides how finishing is reported.
 */
package com.gallatro.zclone.ui.transfer.permission;

import app.media.MediaUtils;

import app.callback.PermissionCallback;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import activity.ResultObserver;

import bindings.ResultBinding;

import bundles.BundleUtils;

import permission.check.PermissionCheck;
import permission.check.PermissionResultListener;
import permission.check.PermissionType;

import com.gallatro.zclone.R;

import contacts.ContactImporter;

import content.ContentEntry;

import contracts.ResultContract;

import motion.MotionType;
import v9.Lazy;
import lazy.LazyValue;
import core.NavArg;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLaunchers;

import app.dispatch2.HostFragmentOwner;

import launcher.ActivityLauncher;
import androidx.lifecycle.LifecycleOwner;

import app.transfer.permission.LoadPermissionItemsCoroutine;
import app.transfer.permission.PermissionAdapter;
import app.transfer.permission.PermissionClickListener;
import app.transfer.permission.PermissionLazyProvider;
import app.transfer.permission.PermissionListCallback;
import app.transfer.permission.PermissionViewModel;
import app.transfer.permission.PermissionViewModelFactoryProvider;

import app.history.ObserverWrapper;

import hotspot.HotspotHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Reflection;

import ui.permission.PermissionItem;

import app.permission.PermissionManager;

import app.scheduling.CoroutineContextHolder;
import app.scheduling.CoroutineContexts;

import kotlinx.coroutines.CoroutineScope;

import app.toggle.CallbackAdapter;

import app.transfer.TransferViewModel;

import app.util.AppHelpers;
import settings.FragmentViewModelAccessor;

public final class PermissionFragment extends HostFragmentOwner implements PermissionResultListener {
	/**
	 * Holds the inflated views; it is set in onCreateView and cleared in onViewDestroyed, so it is
	 * null outside the view lifetime.
	 */
	public ResultBinding binding;
	public final ViewModelLazy hostViewModel;
	public final ViewModelLazy permissionViewModel;
	/**
	 * Set when the page pauses, so that the next resume reloads the items once.
	 */
	public boolean needsRefresh;
	public final LazyValue adapter;
	/**
	 * Queue of permission strings to request one at a time; requestNextPermission takes them from
	 * the front.
	 */
	public final ArrayList pendingPermissions;
	public final ActivityLauncher permissionLauncher;
	public PermissionCallback permissionsSetup;
	public boolean pending;

	/**
	 * Builds the lazies for the two view models and the adapter, and registers the result launcher
	 * here because AndroidX requires registerForActivityResult to run before the fragment is
	 * created.
	 */
	public PermissionFragment() {
		PermissionLazyProvider hostFactory = new PermissionLazyProvider(this, 0);
		MotionType mode = MotionType.NONE;
		Lazy hostLazy = MediaUtils.createMotionStrategy(mode, new ContentEntry(7, hostFactory));
		hostViewModel = AppHelpers.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class),
				new FragmentViewModelAccessor(hostLazy, 6), new FragmentViewModelAccessor(hostLazy, 7),
				new PermissionViewModelFactoryProvider(this, hostLazy, 0));
		ContentEntry permissionOwner = new ContentEntry(8, this);
		Lazy permissionLazy = MediaUtils.createMotionStrategy(mode, new ContentEntry(9, permissionOwner));
		permissionViewModel = AppHelpers.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(PermissionViewModel.class),
				new FragmentViewModelAccessor(permissionLazy, 8), new FragmentViewModelAccessor(permissionLazy, 9),
				new PermissionViewModelFactoryProvider(this, permissionLazy, 1));
		PermissionLazyProvider adapterProvider = new PermissionLazyProvider(this, 1);
		adapter = new LazyValue(adapterProvider);
		pendingPermissions = new ArrayList();
		ResultContract contract = new ResultContract(0);
		permissionLauncher = registerForActivityResult(new CallbackAdapter(7, this), contract);
	}

	public final TransferViewModel getHostViewModel() {
		return (TransferViewModel) hostViewModel.getValue();
	}

	public final PermissionViewModel getPermissionViewModel() {
		return (PermissionViewModel) permissionViewModel.getValue();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_nft_permission, container, false);
		// Each lookup first records its ID in missingId, so the exception names the first required
		// view that is not found; for example, with the button absent the message names
		// nextButton.
		int missingId = R.id.bottom_layout;
		if ((FrameLayout) HotspotHelper.findViewRecursive(view, R.id.bottom_layout) != null) {
			missingId = R.id.nextButton;
			Button button = (Button) HotspotHelper.findViewRecursive(view, R.id.nextButton);
			if (button != null) {
				missingId = R.id.recycler_view;
				RecyclerView recyclerView = (RecyclerView) HotspotHelper.findViewRecursive(view, R.id.recycler_view);
				if (recyclerView != null) {
					missingId = R.id.tab_divider;
					if (HotspotHelper.findViewRecursive(view, R.id.tab_divider) != null) {
						missingId = R.id.title_layout;
						View titleView = HotspotHelper.findViewRecursive(view, R.id.title_layout);
						if (titleView != null) {
							ContactImporter titleBinding = ContactImporter.bind(titleView);
							ConstraintLayout root;
							binding = new ResultBinding(root = (ConstraintLayout) view, button, recyclerView,
									titleBinding);
							return root;
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onViewCreated(View view) {
		ResultBinding binding = this.binding;
		ContactImporter titleBinding = binding.titleLayout;
		((TextView) titleBinding.titleText).setText(R.string.permission_request_title);
		View backView = (FrameLayout) titleBinding.backButton;
		int step = 0;
		backView.setOnClickListener(new PermissionClickListener(this, 0));
		RecyclerView recyclerView = binding.recyclerView;
		// Throws if the fragment is not attached; the layout manager is built with the context.
		requireContext();
		recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		recyclerView.setAdapter((PermissionAdapter) adapter.getValue());
		// The size is read before adding, so the checkers start only when the list was empty, that
		// is, for the first listener; the contains check keeps this fragment from being added
		// twice.
		PermissionManager manager = PermissionManager.instance;
		CopyOnWriteArrayList listeners = manager.listeners;
		int size = listeners.size();
		if (!listeners.contains(this))
			listeners.add(this);
		if (size == 0) {
			for (PermissionCheck check : (Collection<PermissionCheck>) manager.checkers.values())
				check.onStart();
		}
		// The observer is tied to the view lifecycle owner, so it stops receiving updates once
		// that lifecycle is destroyed.
		LiveData exposed = getPermissionViewModel().exposedItems;
		LifecycleOwner owner = getViewLifecycleOwner();
		PermissionListCallback callback = new PermissionListCallback(this, 0);
		exposed.observe(owner, new ObserverWrapper(callback, 3));
		// step stays 0 in the old-version mode; otherwise it comes from the shared transfer view
		// model.
		if (!isOldVersion())
			step = getHostViewModel().step;
		PermissionViewModel viewModel = getPermissionViewModel();
		boolean oldVersion = isOldVersion();
		// Items are loaded in the background only while the view model holds none, so a recreated
		// view reuses the list the view model already has.
		Object current = viewModel.items.getValue();
		if (current == null) {
			CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
			CoroutineContextHolder dispatcher = CoroutineDispatchers.defaultContext;
			CoroutineLaunchers.launch(scope, CoroutineContexts.background, null,
					new LoadPermissionItemsCoroutine(oldVersion, step, viewModel, null), 2);
		}
		BaseBundle args = getArguments();
		String role;
		// A missing arguments bundle or a missing role key counts as HOST.
		if (args == null || (role = args.getString("network_role")) == null)
			role = "HOST";
		// Only non-host roles route the system back press through this callback, which is tied to
		// the view lifecycle.
		if (!role.equals("HOST"))
			requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new ResultObserver(6, this));
	}

	/**
	 * A non-host role sends back whether every permission item is granted and then pops this
	 * screen; the host role passes the back press to the activity's dispatcher instead.
	 */
	public final void finishPermissionRequest() {
		BaseBundle args = getArguments();
		String role;
		if (args == null || (role = args.getString("network_role")) == null)
			role = "HOST";
		if (!role.equals("HOST")) {
			Object current = getPermissionViewModel().exposedItems.getValue();
			List list = (List) current;
			boolean allGranted;
			// An empty list counts as all granted; a missing list does not.
			outer: {
				inner: {
					if (list != null) {
						if (!list.isEmpty()) {
							Iterator iterator = list.iterator();
							while (iterator.hasNext()) {
								// Any item whose state is not 1 ends the scan with false; for
								// example, states [1, 1, 0] give false and [1, 1] give true.
								if (((PermissionItem) iterator.next()).state != 1)
									break inner;
							}
						}
						allGranted = true;
						break outer;
					}
				}
				allGranted = false;
			}
			Boolean granted = allGranted;
			// The result goes out under permission_request_key with is_granted as a Boolean,
			// before the pop removes this fragment.
			MediaUtils.setFragmentResult(this, "permission_request_key",
					BundleUtils.bundleOf(new NavArg("is_granted", granted)));
			AppHelpers.findNavController(this).popBackStack();
			return;
		}
		FragmentActivity activity = getActivity();
		if (activity != null) {
			OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
			if (dispatcher != null)
				dispatcher.onBackPressed();
		}
	}

	@Override
	public final void onResult(PermissionType type, int state) {
		if (!isOldVersion())
			getHostViewModel();
		getPermissionViewModel().loadItems(isOldVersion());
	}

	/**
	 * Requests the queued permissions one per launch, in insertion order; once the queue is empty,
	 * it reloads the items so the list shows the new grant states.
	 */
	public final void requestNextPermission() {
		ArrayList pending = this.pendingPermissions;
		if (!pending.isEmpty()) {
			// remove(0) shrinks the queue, so repeated calls walk it from front to back.
			String[] permissions = {(String) pending.remove(0)};
			permissionLauncher.launch(permissions);
			return;
		}
		if (!isOldVersion())
			getHostViewModel();
		getPermissionViewModel().loadItems(isOldVersion());
	}

	@Override
	public final void onPagePaused() {
		needsRefresh = true;
	}

	@Override
	public final void onPageResumed() {
		if (needsRefresh) {
			if (!isOldVersion())
				getHostViewModel();
			getPermissionViewModel().loadItems(isOldVersion());
		}
		needsRefresh = false;
	}

	@Override
	public final String pageName() {
		if (isOldVersion()) {
			return "Transfer_Permission_Old";
		}
		return "Transfer_Permission_New";
	}

	@Override
	public final void onViewDestroyed() {
		PermissionManager manager = PermissionManager.instance;
		CopyOnWriteArrayList listeners = manager.listeners;
		int size = listeners.size();
		listeners.remove(this);
		if (size > 0 && listeners.isEmpty()) {
			for (PermissionCheck check : (Collection<PermissionCheck>) manager.checkers.values())
				check.onStop();
		}
		// Cleared last, after the manager no longer calls back into this fragment.
		binding = null;
	}
}
