/*
 * Routes a click to one of several handlers chosen by the integer kind fixed at construction,
 * casting host and payload to the types that kind expects. Holders and adapters create one
 * instance per bound item, as FileViewHolder.bind does with kind 0, so the payload captured then
 * is what the handler receives later. Kinds 0 to 7 have their own branches. Every other value
 * falls to the default branch for the transfer permission adapter, which is a different
 * PermissionAdapter class from kind 5. The host and payload passed in must match the kind, or the
 * casts throw ClassCastException when the view is clicked.
 */
package app.category;

import android.os.Build;
import android.view.View;

import appinstall.AppInstallItem;
import appinstall.TaskStatus;
import app.lifecycle.AppListAdapter;
import app.lifecycle.AppViewHolder;
import app.result.ui.ResultAdapter;
import app.result.ui.ResultViewHolder;
import app.selection.SelectionNode;
import app.transfer.permission.PermissionViewModel;
import device.PasswordState;
import collections.ArrayHelpers;
import model.DownloadItem;
import ka.Intrinsics;
import settings.PermissionAdapter;
import settings.PermissionItem;
import hotspot.HotspotHelper;
import viewmodel.SharedViewModel;

import com.gallatro.zclone.ui.transfer.permission.PermissionFragment;

import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object payload;

    /**
     * Argument order is host, kind, payload; nothing is checked here, so a mismatched pair only
     * fails at click time.
     */
    public ClickListener(Object host, int kind, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FileViewHolder holder = (FileViewHolder) host;
                SelectionNode node = (SelectionNode) payload;
                holder.onItemClick.invoke(node);
                break;
            }
            case 1: {
                ContentGridViewHolder holder = (ContentGridViewHolder) host;
                SelectionNode node = (SelectionNode) payload;
                holder.onCheckClick.invoke(node);
                break;
            }
            case 2: {
                FileItemViewHolder holder = (FileItemViewHolder) host;
                SelectionNode node = (SelectionNode) payload;
                holder.onCheckClick.invoke(node);
                break;
            }
            case 3: {
                int bindingAdapterPosition;
                AppViewHolder holder = (AppViewHolder) host;
                AppListAdapter listAdapter = (AppListAdapter) payload;
                // A position of -1 means the holder is no longer bound to an adapter item
                // (RecyclerView.NO_POSITION), so the click is dropped instead of reading a stale
                // row.
                bindingAdapterPosition = holder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    AppInstallItem item = (AppInstallItem) listAdapter.getItem(bindingAdapterPosition);
                    // Items already in the INSTALLED state ignore clicks; any other state passes
                    // the item to the adapter's listener.
                    if (item.state != TaskStatus.INSTALLED)
                        listAdapter.listener.invoke(item);
                }
                break;
            }
            case 4: {
                int bindingAdapterPosition;
                ResultViewHolder holder = (ResultViewHolder) host;
                ResultAdapter resultAdapter = (ResultAdapter) payload;
                // Same guard as kind 3: the item is looked up by its current position at click
                // time, not captured at bind time, so it reflects the list after any updates.
                bindingAdapterPosition = holder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    DownloadItem item = (DownloadItem) resultAdapter.getItem(bindingAdapterPosition);
                    DispatchLambda callback = resultAdapter.dataSource;
                    Intrinsics.checkNotNullExpressionValue(item, "access$getItem(...)");
                    callback.invoke(item);
                }
                break;
            }
            case 5: {
                PermissionAdapter adapter = (PermissionAdapter) host;
                PermissionItem item = (PermissionItem) payload;
                adapter.listener.invoke(item);
                break;
            }
            case 6: {
                androidx.lifecycle.b1_2 owner = (androidx.lifecycle.b1_2) host;
                PasswordState state = (PasswordState) payload;
                if ((SharedViewModel) owner.d != null) {
                    boolean selected = state.selected;
                }
                break;
            }
            case 7: {
                PermissionFragment fragment = (PermissionFragment) host;
                ArrayList permissions = (ArrayList) payload;
                // Clicks that arrive before the debounce window has passed are ignored entirely,
                // leaving the queue and flags untouched.
                if (HotspotHelper.isDebounceElapsed()) {
                    ArrayList queue = fragment.pendingPermissions;
                    fragment.getPermissionViewModel();
                    // The item list is mapped to platform permission strings; when nothing maps,
                    // the fragment's state is left as it was.
                    String[] androidPermissions = PermissionViewModel.toAndroidPermissions(permissions);
                    if (androidPermissions.length != 0) {
                        // Resetting permissionsSetup and clearing the queue before either branch
                        // drops whatever an earlier request left pending.
                        fragment.permissionsSetup = null;
                        queue.clear();
                        // On SDK 30 and above the permissions are queued and requested one at a
                        // time through requestNextPermission with pending false; on 29 and below
                        // all of them go to the launcher in a single call with pending set true.
                        if (Build.VERSION.SDK_INT > 29) {
                            fragment.pending = false;
                            Intrinsics.checkNotNullParameter(queue, "<this>");
                            queue.addAll(ArrayHelpers.toList(androidPermissions));
                            fragment.requestNextPermission();
                        } else {
                            fragment.pending = true;
                            fragment.permissionLauncher.launch(androidPermissions);
                        }
                    }
                }
                break;
            }
            default: {
                app.transfer.permission.PermissionAdapter adapter = (app.transfer.permission.PermissionAdapter) host;
                ui.permission.PermissionItem item = (ui.permission.PermissionItem) payload;
                adapter.callbacks.invoke(item);
                break;
            }
        }
    }
}
