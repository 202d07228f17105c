/*
 * Receives activity and permission results for ResultFragment and decides whether to import a
 * transferred item, skip it, or explain a permanent refusal. The code given at construction picks
 * which result shape is expected: an activity result, a map of permission grants, or a single
 * boolean grant. Most branches read the pending item from the fragment's view model or fields and
 * clear it before acting, so a repeated callback finds nothing to do. Dialogs shown here route
 * their settings button through InstallPermissionClickListener.
 */
package app.lifecycle;

import android.content.Context;
import android.widget.Toast;

import app.ui.TransferState;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.result.ResultFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import model.DownloadItem;

import alert.AlertParams;

import h4.b_2;

import app.importer.ContactImporter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ka.Intrinsics;

import logging.Logger2;

import util.HashCombiner;

import transfer.TransferDetail;

import va.c_2;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int which;
    public final ResultFragment fragment;

    public PermissionResultCallback(ResultFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int which = this.which;
        ResultFragment fragment = this.fragment;
        switch (which) {
            // The returned ActivityResult is not read; the import decision rests only on whether
            // the fragment reports itself as the default SMS app.
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                DownloadItem item = fragment.getViewModel().item;
                if (item != null) {
                    // Cleared before the import or skip, so a second callback for the same request
                    // finds no item and does nothing.
                    fragment.getViewModel().item = null;
                    if (fragment.isDefaultSmsApp()) {
                        c_2 scope = TransferState.scope;
                        Context applicationContext = fragment.requireContext().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        TransferState.startImport(applicationContext, item);
                    } else {
                        c_2 scope = TransferState.scope;
                        TransferState.skipImport(item);
                    }
                }
                return;
            }
            // Result of a multi-permission request, mapping each permission name to whether it was
            // granted.
            case 1: {
                Map map = (Map) result;
                DownloadItem item = fragment.getViewModel().item;
                if (item != null) {
                    fragment.getViewModel().item = null;
                    Intrinsics.checkNotNull(map);
                    // allGranted starts true, so an empty map counts as full approval and the
                    // import starts; the first false value stops the scan.
                    boolean allGranted = true;
                    if (!map.isEmpty()) {
                        Iterator it = map.entrySet().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                                allGranted = false;
                                break;
                            }
                        }
                    }
                    if (allGranted) {
                        c_2 scope = TransferState.scope;
                        Context applicationContext = fragment.requireContext().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        TransferState.startImport(applicationContext, item);
                        return;
                    }
                    // Keeps only the refused permissions, in map order, so the rationale check
                    // below looks at those alone.
                    LinkedHashMap deniedPermissions = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (!((Boolean) entry.getValue()).booleanValue()) {
                            deniedPermissions.put(entry.getKey(), entry.getValue());
                        }
                    }
                    if (!deniedPermissions.isEmpty()) {
                        for (Map.Entry entry : (Set<Map.Entry>) deniedPermissions.entrySet()) {
                            // When the system would not show a rationale for a refused permission,
                            // the refusal is treated as permanent and the user is pointed to
                            // settings instead of being asked again. The first such permission
                            // ends the callback with the dialog, leaving the item neither imported
                            // nor skipped.
                            if (!fragment.requireActivity().shouldShowRequestPermissionRationale((String) entry.getKey())) {
                                // Chooses the content name shown in the dialog from the item
                                // type's ordinal; ordinals not listed, such as 4 or 5, keep the
                                // contacts label.
                                int ordinal = item.itemType.ordinal();
                                int labelRes = R.string.content_contacts;
                                switch (ordinal) {
                                    case 0: labelRes = R.string.content_music; break;
                                    case 1: labelRes = R.string.content_videos; break;
                                    case 2: labelRes = R.string.content_photos; break;
                                    case 3: labelRes = R.string.content_apps; break;
                                    case 6: labelRes = R.string.content_documents; break;
                                    case 10: labelRes = R.string.content_sms; break;
                                    case 11: labelRes = R.string.content_call_log; break;
                                    case 12: labelRes = R.string.content_calendar; break;
                                }
                                String label = fragment.getString(labelRes);
                                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                b_2 builder = new b_2(fragment.requireContext());
                                AlertParams params = (AlertParams) builder.b;
                                params.mTitle = "需要权限";
                                params.mMessage = HashCombiner.concat("恢复“", label, "”需要的系统权限被永久拒绝。请前往“设置-权限”中开启。");
                                // Action 1 opens this app's details settings page.
                                builder.k("去设置", new InstallPermissionClickListener(fragment, 1));
                                builder.i("取消");
                                builder.g();
                                return;
                            }
                        }
                    }
                    // Reached when every refused permission can still show a rationale: the item
                    // is skipped and a short toast says the data cannot be imported.
                    c_2 scope = TransferState.scope;
                    TransferState.skipImport(item);
                    Toast.makeText(fragment.requireContext(), "权限被拒绝，无法导入数据", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Runs after returning from the install-permission settings page. The import proceeds
            // only if the permission is now held; otherwise the event is only logged and the item
            // stays cleared.
            case 2: {
                ActivityResult activityResult = (ActivityResult) result;
                DownloadItem checkedItem = fragment.getViewModel().item;
                if (checkedItem != null) {
                    fragment.getViewModel().item = null;
                    ContactImporter contactImporter = fragment.importHelper;
                    if (contactImporter == null) {
                        // The importer is a late-initialized field, so reading it before it is set
                        // throws rather than returning null.
                        Intrinsics.throwUninitializedPropertyAccessException("importHelper");
                        throw null;
                    }
                    if (contactImporter.hasInstallPermission()) {
                        ContactImporter helper = fragment.importHelper;
                        if (helper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("importHelper");
                            throw null;
                        }
                        helper.importItem(fragment.getSessionId(), checkedItem);
                    } else {
                        Logger2.log("ResultFragment", "Install permission still not granted after returning from settings.");
                    }
                }
                return;
            }
            // Single-permission result: a granted storage read lets the pending import continue.
            default: {
                boolean isGranted = ((Boolean) result).booleanValue();
                if (isGranted) {
                    // A pending transferItem takes priority; progressTracker is used only when no
                    // item is waiting, and with neither set nothing is imported.
                    DownloadItem transferItem = fragment.transferItem;
                    if (transferItem != null) {
                        ContactImporter contactImporter = fragment.importHelper;
                        if (contactImporter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("importHelper");
                            throw null;
                        }
                        contactImporter.importItem(fragment.sessionId, transferItem);
                    } else {
                        TransferDetail progressTracker = fragment.progressTracker;
                        if (progressTracker != null) {
                            ContactImporter contactImporter = fragment.importHelper;
                            if (contactImporter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("importHelper");
                                throw null;
                            }
                            contactImporter.importDetail(fragment.sessionId, progressTracker);
                        }
                    }
                } else {
                    // Only a refusal without a rationale shows the storage dialog, whose settings
                    // button uses action 0; a refusal that still has a rationale ends silently.
                    if (!fragment.requireActivity().shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                        b_2 builder = new b_2(fragment.requireContext());
                        AlertParams params = (AlertParams) builder.b;
                        params.mTitle = "需要存储权限";
                        params.mMessage = "应用需要读取存储空间来解析安装包的图标和信息。由于权限被永久拒绝，请前往“设置-权限”中手动开启“存储”权限。";
                        builder.k("去设置", new InstallPermissionClickListener(fragment, 0));
                        builder.i("取消");
                        builder.g();
                    }
                }
                // Both pending targets are cleared on grant and on refusal, so the next permission
                // result starts empty.
                fragment.transferItem = null;
                fragment.progressTracker = null;
                return;
            }
        }
    }
}
