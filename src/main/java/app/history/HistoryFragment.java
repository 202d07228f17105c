/*
 * Shows a list of DownloadItem history entries and runs the action a user picks on an item.
 * onCreate obtains a TransferViewModel through ViewModelFactory, onCreateView binds the required
 * views into a ComponentHolder, and onViewCreated wires the adapter, a type 0 AdapterObserver,
 * pull-to-refresh and two RefreshCoroutine jobs. Item actions arrive through handleAction or
 * startRequest, which record the item in fields and then either process it at once or first go
 * through an activity result launcher, whose PermissionResultHandler receives this fragment.
 * binding exists only between onCreateView and onDestroyView.
 */
package app.history;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.v0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alert.AlertParams;

import app.category.DeferredProvider;

import app.history.ui.HistoryAdapter;

import app.ui.TransferState;

import channels.ResultChannel;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.gallatro.zclone.R;

import lazy.LazyValue;

import app.importer.ContactImporter;

import contextcompat.ContextCompat;

import contracts.ResultContract;

import coroutines.CoroutineLaunchers;

import dialogs.SettingsDialogBuilder;

import model.DownloadItem;

import launcher.ActivityLauncher;

import holders.ComponentHolder;

import hotspot.HotspotHelper;

import java.util.ArrayList;

import listener.ItemActionListener;

import pagestats.PageStatsBase;

import ka.Intrinsics;
import kotlin.reflect.KClass;
import runtime.Reflection;

import transfer.TransferDetail;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class HistoryFragment extends PageStatsBase implements ItemActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every read goes through checkNotNull, so
     * touching it outside the view's lifetime throws.
     */
    public ComponentHolder binding;
    public TransferDetail callback;
    public HistoryAdapter historyAdapter;
    public long lastLoadedId;
    /**
     * Read by ViewModelFactory, which casts its value to TransferDaoImpl to build the
     * TransferViewModel.
     */
    public final LazyValue lazyViewModel;
    public ContactImporter importHelper;
    public final ActivityLauncher permissionLauncher;
    /**
     * Stored together with requestId and callback by startRequest before the storage permission
     * request is launched.
     */
    public DownloadItem pendingItem;
    public final ActivityLauncher roleLauncher;
    public long requestId;
    public final ActivityLauncher secondaryLauncher;
    /**
     * Set by handleAction and showUnknownSourceDialog before any dialog or launcher starts, so
     * later callbacks still have the item.
     */
    public DownloadItem selectedItem;
    public TransferViewModel viewModel;
    public final ActivityLauncher storagePermissionLauncher;

    public HistoryFragment() {
        // All launchers are registered in the constructor because the activity result API requires
        // registration before the fragment is created.
        DeferredProvider deferredProvider = new DeferredProvider(8, this);
        this.lazyViewModel = new LazyValue(deferredProvider);
        ResultContract resultContract = new ResultContract(2);
        // Each launcher pairs a ResultContract kind with a PermissionResultHandler kind;
        // roleLauncher and secondaryLauncher share contract kind 2 but use handlers 4 and 1.
        this.roleLauncher = registerForActivityResult(new PermissionResultHandler(this, 4), resultContract);
        ResultContract resultContract2 = new ResultContract(0);
        this.permissionLauncher = registerForActivityResult(new PermissionResultHandler(this, 0), resultContract2);
        ResultContract resultContract3 = new ResultContract(2);
        this.secondaryLauncher = registerForActivityResult(new PermissionResultHandler(this, 1), resultContract3);
        ResultContract resultContract4 = new ResultContract(1);
        this.storagePermissionLauncher = registerForActivityResult(new PermissionResultHandler(this, 2), resultContract4);
        // Both ids stay at -1 until assigned; startRequest is where requestId gets its value.
        this.lastLoadedId = -1L;
        this.requestId = -1L;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModelFactory viewModelFactory = new ViewModelFactory(this);
        ViewModelStore viewModelStore = getViewModelStore();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        ComponentHolder provider = new ComponentHolder(viewModelStore, viewModelFactory, creationExtras);
        KClass kClass = Reflection.getOrCreateKotlinClass(TransferViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key could be built for them.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows ViewModelProvider's default-key form, prefix plus qualified class name,
        // so repeated lookups on this store return the same TransferViewModel.
        this.viewModel = (TransferViewModel) provider.get(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.fragment_home_history, viewGroup, false);
        // i always holds the id being looked up, so the exception names the missing view; if
        // recycler_view is absent, i is R.id.recycler_view when the lookups stop.
        int i = R.id.empty_view;
        TextView textView = (TextView) HotspotHelper.findViewRecursive(viewInflate, R.id.empty_view);
        if (textView != null) {
            i = R.id.progress_bar;
            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) HotspotHelper.findViewRecursive(viewInflate, R.id.progress_bar);
            if (circularProgressIndicator != null) {
                i = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) HotspotHelper.findViewRecursive(viewInflate, R.id.recycler_view);
                if (recyclerView != null) {
                    i = R.id.swipe_refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) HotspotHelper.findViewRecursive(viewInflate, R.id.swipe_refresh_layout);
                    if (swipeRefreshLayout != null) {
                        i = R.id.title_bar;
                        // The title bar and title text are only checked for presence and are not
                        // kept in the binding.
                        if (((FrameLayout) HotspotHelper.findViewRecursive(viewInflate, R.id.title_bar)) != null) {
                            i = R.id.title_text;
                            if (((TextView) HotspotHelper.findViewRecursive(viewInflate, R.id.title_text)) != null) {
                                this.binding = new ComponentHolder((ConstraintLayout) viewInflate, textView, circularProgressIndicator, recyclerView, swipeRefreshLayout);
                                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding after the adapter is detached makes later reads, such as the type 0
        // observer's, fail in checkNotNull instead of reaching a stale view.
        ComponentHolder componentHolder = this.binding;
        Intrinsics.checkNotNull(componentHolder);
        ((RecyclerView) componentHolder.recyclerView).setAdapter(null);
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ComponentHolder componentHolder = this.binding;
        Intrinsics.checkNotNull(componentHolder);
        ((SwipeRefreshLayout) componentHolder.swipeRefreshLayout).setColorSchemeResources(R.color.colorPrimary);
        this.importHelper = new ContactImporter(this);
        DispatchingFunction dispatchingFunction = new DispatchingFunction(0, this);
        this.historyAdapter = new HistoryAdapter(dispatchingFunction);
        // The observer is registered before the adapter is attached, so inserts at the head from
        // the first data on scroll the list to the top.
        this.historyAdapter.registerAdapterDataObserver(new AdapterObserver(0, this));
        ComponentHolder componentHolder2 = this.binding;
        Intrinsics.checkNotNull(componentHolder2);
        RecyclerView recyclerView = (RecyclerView) componentHolder2.recyclerView;
        // requireContext throws if the fragment is not attached, stopping view setup before the
        // layout manager is built.
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        HistoryAdapter historyAdapter2 = this.historyAdapter;
        if (historyAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        recyclerView.setAdapter(historyAdapter2);
        // PermissionResultHandler kind 3 serves as the pull-to-refresh listener.
        ComponentHolder componentHolder3 = this.binding;
        Intrinsics.checkNotNull(componentHolder3);
        ((SwipeRefreshLayout) componentHolder3.swipeRefreshLayout).setOnRefreshListener(new PermissionResultHandler(this, 3));
        // Both RefreshCoroutine variants, 1 and 2, are launched against the view lifecycle owner,
        // so a new pair starts each time the view is recreated.
        CoroutineLaunchers.launch(v0_2.e(getViewLifecycleOwner()), null, null, new RefreshCoroutine(this, null, 1), 3);
        CoroutineLaunchers.launch(v0_2.e(getViewLifecycleOwner()), null, null, new RefreshCoroutine(this, null, 2), 3);
    }

    @Override
    public final String pageName() {
        // Fixed page name reported through PageStatsBase.
        return "Home_History";
    }

    @Override
    public final void startRequest(long j, DownloadItem downloadItem, TransferDetail transferDetail) {
        // Request id, item and callback are stored before the launch, so the storage permission
        // result can continue with them.
        this.requestId = j;
        this.pendingItem = downloadItem;
        this.callback = transferDetail;
        this.storagePermissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Only permissions not yet granted are requested; with READ_CONTACTS granted and
     * WRITE_CONTACTS not, the launcher gets just WRITE_CONTACTS. If all are granted or the array
     * is empty, the action runs at once.
     */
    public final void requestPermissions(DownloadItem downloadItem, String[] strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            // 0 is PERMISSION_GRANTED, so any other result counts as missing.
            if (ContextCompat.checkSelfPermission(requireContext(), str) != 0) {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            this.permissionLauncher.launch(arrayList.toArray(new String[0]));
        } else {
            performAction(downloadItem);
        }
    }

    public final void performAction(DownloadItem downloadItem) {
        ResultChannel resultChannel = TransferState.resultChannel;
        // Needs the fragment attached, since requireContext throws otherwise; processing then
        // receives the application context rather than the fragment's.
        Context applicationContext = requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        TransferState.process(applicationContext, downloadItem);
    }

    @Override
    public final void showUnknownSourceDialog(DownloadItem downloadItem) {
        Intrinsics.checkNotNullParameter(downloadItem, "item");
        this.selectedItem = downloadItem;
        // The positive button hands off to SettingsLinkListener kind 3 and the negative button has
        // no listener; the item stays in selectedItem for when the user returns.
        SettingsDialogBuilder settingsDialogBuilder = new SettingsDialogBuilder(requireContext());
        AlertParams alertParams = (AlertParams) settingsDialogBuilder.params;
        alertParams.title = "安装提示";
        alertParams.message = "系统限制了从本换机助手直接安装应用。我们需要您手动开启“允许安装未知应用”的权限。";
        settingsDialogBuilder.setPositiveButton("去设置", new SettingsLinkListener(this, 3));
        settingsDialogBuilder.setNegativeButton("稍后");
        settingsDialogBuilder.show();
    }

    @Override
    public final void handleAction(DownloadItem downloadItem) {
        Intrinsics.checkNotNullParameter(downloadItem, "item");
        this.selectedItem = downloadItem;
        // Dispatches on the item type's enum ordinal: 9, 11 and 12 need the contacts, call log and
        // calendar permission pairs, 10 needs the default SMS role, and every other type runs
        // directly.
        switch (downloadItem.itemType.ordinal()) {
            case 9:
                requestPermissions(downloadItem, new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"});
                break;
            case 10:
                // restoring messages requires this app to be the default SMS app
                if (!Intrinsics.areEqual(requireContext().getPackageName(), Telephony.Sms.getDefaultSmsPackage(requireContext()))) {
                    // RoleManager exists from API 29, so older releases fall back to the
                    // ACTION_CHANGE_DEFAULT intent naming this package.
                    if (Build.VERSION.SDK_INT >= 29) {
                        RoleManager roleManager = (RoleManager) requireContext().getSystemService(RoleManager.class);
                        // When this check is false no request is launched and the item remains
                        // only in selectedItem.
                        if (p0_2.w(roleManager)) {
                            this.roleLauncher.launch(p0_2.d(roleManager));
                        }
                    } else {
                        Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
                        intent.putExtra("package", requireContext().getPackageName());
                        this.roleLauncher.launch(intent);
                    }
                } else {
                    // This app already holds the default SMS role, so the item is processed
                    // without asking.
                    performAction(downloadItem);
                }
                break;
            case 11:
                requestPermissions(downloadItem, new String[]{"android.permission.WRITE_CALL_LOG", "android.permission.READ_CALL_LOG"});
                break;
            case 12:
                requestPermissions(downloadItem, new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"});
                break;
            default:
                performAction(downloadItem);
                break;
        }
    }
}
