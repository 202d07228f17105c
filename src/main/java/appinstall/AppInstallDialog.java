/*
 * Shows the apps passed in the fragment arguments as a list under a title holding their count,
 * while a receiver listens for packages being added, replaced or removed. onCreateView builds the
 * binding, onViewCreated fills the list and registers packageReceiver, and onDestroyView
 * unregisters it and drops the binding, so binding is non-null only between those calls.
 * onActivityCreated and onStart both call loadApps, whose flags let only one background load run
 * at a time.
 */
package appinstall;

import app.dispatch.HeaderEntry;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hotspot.SystemEventReceiver;

import app.lifecycle.AppListAdapter;

import binding.ContactImporter;

import callbacks.PauseContinuation;
import app.category.ResumeContinuation;

import com.gallatro.zclone.R;

import compat.HorizontalDividerItemDecoration;

import hotspot.HotspotHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppInstallDialog extends HeaderEntry {
    public ContactImporter binding;
    public List<AppInstallItem> apps = EmptyList.INSTANCE;
    public boolean isLoading = false;
    public boolean isDataLoaded = false;
    /**
     * Counts launched loads; loadApps stops launching once it reaches maxRetries, and nothing in
     * this class resets it.
     */
    public int retryCount = 0;
    public final int maxRetries = 2;
    /**
     * The adapter is built on the first getAdapter call and reused afterwards.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(new PauseContinuation(14, this));
    public final SystemEventReceiver packageReceiver = new SystemEventReceiver(6, this);

    public final AppListAdapter getAdapter() {
        return (AppListAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_app_install, container, false);
        // id tracks the view being looked up, so the exception below names the one that was
        // missing.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) HotspotHelper.findViewRecursive(inflate, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.tvTitle;
            TextView textView = (TextView) HotspotHelper.findViewRecursive(inflate, R.id.tvTitle);
            if (textView != null) {
                ConstraintLayout root = (ConstraintLayout) inflate;
                this.binding = new ContactImporter(root, recyclerView, textView, 25);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ArrayList list = null;
        // From API 33 the list is read through readAppList; older releases read the parcelable
        // list under arg_app_list.
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                list = HorizontalDividerItemDecoration.readAppList(arguments);
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                list = arguments.getParcelableArrayList("arg_app_list");
            }
        }
        // With no arguments or no list, an empty list is used and the title shows a count of 0.
        this.apps = list == null ? new ArrayList<>() : list;
        ContactImporter contactImporter = this.binding;
        Intrinsics.checkNotNull(contactImporter);
        ((TextView) contactImporter.secondChild).setText("\u5e94\u7528\u5217\u8868 (" + this.apps.size() + ")");
        ContactImporter contactImporter2 = this.binding;
        Intrinsics.checkNotNull(contactImporter2);
        ((RecyclerView) contactImporter2.firstChild).setLayoutManager(new LinearLayoutManager(requireContext()));
        ContactImporter contactImporter3 = this.binding;
        Intrinsics.checkNotNull(contactImporter3);
        ((RecyclerView) contactImporter3.firstChild).setAdapter(getAdapter());
        getAdapter().submitList((List) this.apps);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: URI, and without this scheme the filter would match
        // none of these actions.
        intentFilter.addDataScheme("package");
        requireActivity().registerReceiver(this.packageReceiver, intentFilter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadApps();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Right after onActivityCreated this returns early because isLoading is set; a later start
        // launches only if isDataLoaded is still false and attempts remain.
        loadApps();
    }

    public final void loadApps() {
        // Starts a background load unless one is running, the data is there or the retries are used up
        if (!this.isLoading && !this.isDataLoaded) {
            int retryCount = this.retryCount;
            if (retryCount < this.maxRetries) {
                // Counting before the launch means that with maxRetries 2 the first call moves
                // retryCount from 0 to 1, the second from 1 to 2, and a third launches nothing.
                this.retryCount = retryCount + 1;
                // Set before the launch so that a call arriving while the job runs returns early;
                // the non-zero variant of UninstalledMarkCoroutine clears it.
                this.isLoading = true;
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
                // The view lifecycle scope cancels the job when the view is destroyed.
                BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new ResumeContinuation(this, 11));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onViewCreated.
        requireActivity().unregisterReceiver(this.packageReceiver);
        this.binding = null;
    }
}
