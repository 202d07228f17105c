/*
 * Receives permission and activity results for a HistoryFragment and, by kind, either resumes the
 * import the fragment had queued or explains a refusal. The fragment keeps the queued work in
 * selectedItem, pendingItem and callback, together with the ids lastLoadedId and requestId; every
 * branch clears the queued values it uses, so a repeated result finds nothing to do. Imports go
 * through the fragment's importHelper, and permanently refused permissions lead to a dialog whose
 * positive button is a SettingsLinkListener. The same type also serves as the history list's
 * refresh listener.
 */
package app.history;

import android.provider.Telephony;
import android.widget.Toast;

import app.importer.ContactImporter;

import com.gallatro.zclone.R;

import alert.AlertParams;
import ka.Intrinsics;
import model.DownloadItem;
import transfer.TransferDetail;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.lifecycle.v0_2;
import coroutines.CoroutineLaunchers;

public final class PermissionResultHandler implements d.b_2, i2.j_2 {

    public final HistoryFragment owner;
    public final int kind;

    public PermissionResultHandler(HistoryFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void a(final Object obj) {
        switch (this.kind) {
            case 0: {
                // Kind 0: one result for several permissions at once, keyed by permission name.
                final Map<String, Boolean> map = (Map<String, Boolean>) obj;
                final HistoryFragment historyFragment = this.owner;
                final DownloadItem item = historyFragment.selectedItem;
                // No queued item means the result is stale or repeated, so nothing happens.
                if (item == null) {
                    return;
                }
                // Cleared before the outcome is known, so a denied request drops the item rather
                // than retrying it later.
                historyFragment.selectedItem = null;
                Intrinsics.b(map);
                boolean allGranted = true;
                // An empty map leaves allGranted true and runs the action.
                if (!map.isEmpty()) {
                    Iterator<Map.Entry<String, Boolean>> iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().getValue().booleanValue()) {
                            allGranted = false;
                            break;
                        }
                    }
                }
                // Example: {READ_CONTACTS=true, WRITE_CONTACTS=false} stops the loop at the false
                // value, so the action is skipped and only WRITE_CONTACTS is collected below.
                if (allGranted) {
                    historyFragment.performAction(item);
                    return;
                }
                LinkedHashMap<String, Boolean> linkedHashMap = new LinkedHashMap<>();
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    if (!entry.getValue()) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                if (linkedHashMap.isEmpty()) {
                    Toast.makeText(historyFragment.U(), "权限被拒绝，无法导入数据", 0).show();
                    return;
                }
                Iterator<Map.Entry<String, Boolean>> deniedIterator = linkedHashMap.entrySet().iterator();
                // A denied permission that needs no rationale has been denied permanently
                boolean permanentlyDenied = false;
                while (deniedIterator.hasNext()) {
                    if (!historyFragment.T().shouldShowRequestPermissionRationale(deniedIterator.next().getKey())) {
                        permanentlyDenied = true;
                        break;
                    }
                }
                // When every denied permission can still show a rationale, the user may be asked
                // again later, so only a short toast is shown.
                if (!permanentlyDenied) {
                    Toast.makeText(historyFragment.U(), "权限被拒绝，无法导入数据", 0).show();
                    return;
                }
                String contentName = null;
                // Picks the label for the dialog from the item type's ordinal; ordinals not
                // listed, such as 4, 5 or 7, fall back to the contacts label.
                switch (item.itemType.ordinal()) {
                    case 0:
                        contentName = historyFragment.r(R.string.content_music);
                        break;
                    case 1:
                        contentName = historyFragment.r(R.string.content_videos);
                        break;
                    case 2:
                        contentName = historyFragment.r(R.string.content_photos);
                        break;
                    case 3:
                        contentName = historyFragment.r(R.string.content_apps);
                        break;
                    case 6:
                        contentName = historyFragment.r(R.string.content_documents);
                        break;
                    case 10:
                        contentName = historyFragment.r(R.string.content_sms);
                        break;
                    case 11:
                        contentName = historyFragment.r(R.string.content_call_log);
                        break;
                    case 12:
                        contentName = historyFragment.r(R.string.content_calendar);
                        break;
                    default:
                        contentName = historyFragment.r(R.string.content_contacts);
                        break;
                }
                Intrinsics.d(contentName, "getString(...)");
                h4.b_2 builder = new h4.b_2(historyFragment.U());
                AlertParams alertParams = (AlertParams) builder.b;
                alertParams.d = "需要权限";
                // The message wraps the chosen label in fixed text saying the permission was
                // permanently denied and pointing the user to the settings screen.
                alertParams.f = a0.c_2.l("恢复“", contentName, "”需要的系统权限被永久拒绝。请前往“设置-权限”中开启。");
                // The positive button leads to SettingsLinkListener kind 0, which opens this app's
                // details screen.
                builder.k("去设置", new SettingsLinkListener(historyFragment, 0));
                builder.i("取消");
                builder.g();
                break;
            }
            case 1: {
                // Kind 1: the result object is not inspected; whether to import is decided by
                // importHelper.hasInstallPermission instead.
                d.a_2 observedValue = (d.a_2) obj;
                final HistoryFragment historyFragment = this.owner;
                DownloadItem item = historyFragment.selectedItem;
                if (item != null) {
                    historyFragment.selectedItem = null;
                    ContactImporter contactImporter = historyFragment.importHelper;
                    if (contactImporter == null) {
                        Intrinsics.j("importHelper");
                        throw null;
                    }
                    // Without that permission the item is dropped silently, since selectedItem was
                    // already cleared above.
                    if (contactImporter.hasInstallPermission()) {
                        ContactImporter contactImporter2 = historyFragment.importHelper;
                        if (contactImporter2 == null) {
                            Intrinsics.j("importHelper");
                            throw null;
                        }
                        // Uses lastLoadedId, which DispatchingFunction kind 0 records when a
                        // detail is loaded, rather than requestId.
                        contactImporter2.importItem(historyFragment.lastLoadedId, item);
                    }
                }
                break;
            }
            // Single storage permission result. A pending item takes priority over a pending
            // detail, and both import under requestId.
            case 2: {
                boolean isGranted = ((Boolean) obj).booleanValue();
                final HistoryFragment historyFragment = this.owner;
                if (isGranted) {
                    DownloadItem pendingItem = historyFragment.pendingItem;
                    if (pendingItem != null) {
                        ContactImporter contactImporter = historyFragment.importHelper;
                        if (contactImporter == null) {
                            Intrinsics.j("importHelper");
                            throw null;
                        }
                        contactImporter.importItem(historyFragment.requestId, pendingItem);
                    } else {
                        TransferDetail measureAndLayout = historyFragment.callback;
                        if (measureAndLayout != null) {
                            ContactImporter contactImporter = historyFragment.importHelper;
                            if (contactImporter == null) {
                                Intrinsics.j("importHelper");
                                throw null;
                            }
                            contactImporter.importDetail(historyFragment.requestId, measureAndLayout);
                        }
                    }
                } else if (!historyFragment.T().shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    h4.b_2 builder = new h4.b_2(historyFragment.U());
                    AlertParams alertParams = (AlertParams) builder.b;
                    alertParams.d = "需要存储权限";
                    alertParams.f = "应用需要读取存储空间来解析安装包的图标和信息。由于权限被永久拒绝，请前往“设置-权限”中手动开启“存储”权限。";
                    builder.k("去设置", new SettingsLinkListener(historyFragment, 1));
                    builder.i("取消");
                    builder.g();
                }
                // Both queued values are cleared on every outcome, so a later grant cannot import
                // something queued for an earlier request.
                historyFragment.pendingItem = null;
                historyFragment.callback = null;
                break;
            }
            default: {
                // Any other kind: the result object is ignored and the check is whether this app
                // is now the default SMS app, compared by package name.
                d.a_2 observedValue = (d.a_2) obj;
                final HistoryFragment historyFragment = this.owner;
                DownloadItem item = historyFragment.selectedItem;
                if (item != null) {
                    historyFragment.selectedItem = null;
                    if (Intrinsics.a(historyFragment.U().getPackageName(), Telephony.Sms.getDefaultSmsPackage(historyFragment.U()))) {
                        historyFragment.performAction(item);
                    } else {
                        // If not the default, the queued item is already consumed, so the user
                        // must start the import again.
                        Toast.makeText(historyFragment.U(), "未设置为默认应用，无法导入短信", 0).show();
                    }
                }
                break;
            }
        }
    }

    /** Kind 3 is the history list's pull to refresh: the list follows the database by itself, so the spinner is only shown a moment. */
    @Override
    public void onRefresh() {
        // Kind 3 is used only for refresh; calling a with kind 3 would land in the default SMS
        // branch above.
        CoroutineLaunchers.launch(v0_2.e(this.owner.getViewLifecycleOwner()), null, null, new RefreshCoroutine(this.owner, null, 0), 3);
    }
}
