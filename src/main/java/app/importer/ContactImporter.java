package app.importer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.download2.HistoryLoadTask;

import app.item.BackupFile;
import app.item.AppInfoRecord;
import appinstall.AppInstallDialog;
import appinstall.AppInstallItem;

import com.gallatro.zclone.data.history.AppDatabase;

import content.ItemType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import listener.ItemActionListener;
import model.DownloadItem;
import transfer.TransferDaoImpl;
import transfer.TransferDetail;
import transfer.TransferItem;
import transfer.TransferSqlAction;

/**
 * The re-import helper of the result and history screens. A row's import goes through the checks it
 * needs before the screen restores it: apps need "install unknown apps" (else the screen explains it) and,
 * where the system still grants it, the storage permission to read the packages (else the screen asks for
 * it and calls back with the same session). A stored detail of a past session is read from the history
 * database: its apps are listed in the app install dialog, its records' files are restored again.
 */
public final class ContactImporter {
    /** The screen the helper works for. */
    public final Fragment owner;
    private final ItemActionListener listener;
    /** The history database's DAO, opened on first use; HistoryLoadTask reads the stored items through it. */
    public final Lazy db;

    /** fragment is the screen: it must be an ItemActionListener. */
    public ContactImporter(Fragment fragment) {
        this.owner = fragment;
        this.listener = (ItemActionListener) fragment;
        this.db = LazyKt.lazy(() -> AppDatabase.migrations
                .getInstance(fragment.requireContext().getApplicationContext()).transferDao());
    }

    /** Installing packages needs "install unknown apps" from Android 8 on. */
    public boolean hasInstallPermission() {
        return Build.VERSION.SDK_INT < 26 || owner.requireContext().getPackageManager().canRequestPackageInstalls();
    }

    /** Reading the received packages needs the storage permission below Android 13 (which no longer grants it). */
    public boolean hasStoragePermission() {
        Context context = owner.requireContext();
        return Build.VERSION.SDK_INT >= 33
                || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    /** Restores one row of session sessionId, after the checks apps need. */
    public void importItem(long sessionId, DownloadItem item) {
        if (item.itemType == ItemType.APP) {
            if (!hasInstallPermission()) {
                listener.showUnknownSourceDialog(item);
                return;
            }
            if (!hasStoragePermission()) {
                listener.startRequest(sessionId, item, null);
                return;
            }
            // The received apps (their local packages) are listed in the app install dialog.
            List<AppInstallItem> apps = new ArrayList<>();
            for (Object entry : item.entries) {
                if (entry instanceof AppInfoRecord) {
                    AppInfoRecord app = (AppInfoRecord) entry;
                    apps.add(new AppInstallItem(app.packageName, app.name, app.path, app.isSplitApk(), (int) app.versionCode));
                }
            }
            update(apps);
            return;
        }
        listener.handleAction(item);
    }

    /** Lists the apps stored for session sessionId (the detail's session), once storage may be read. */
    public void importDetail(long sessionId, TransferDetail detail) {
        if (!hasStoragePermission()) {
            listener.startRequest(sessionId, null, detail);
            return;
        }
        ItemType type = ItemType.fromCode(detail.contentType);
        if (type != null && type != ItemType.APP) {
            // A record type: its received backup files are restored again, through the screen's checks.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                List<?> rows = (List<?>) ((TransferDaoImpl) db.getValue()).database.performBlocking(true, false,
                        new TransferSqlAction(0, sessionId, detail.contentType));
                ArrayList<Object> files = new ArrayList<>();
                for (Object row : rows) {
                    files.add(new BackupFile(new File(((TransferItem) row).filePath)));
                }
                DownloadItem item = new DownloadItem(type, files, detail.totalCount, 0L, detail.totalCount, 0L);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (owner.isAdded()) {
                        importItem(sessionId, item);
                    }
                });
                return Unit.INSTANCE;
            });
            return;
        }
        HistoryLoadTask task = new HistoryLoadTask(this, sessionId, 1);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> task.run((Continuation) continuation));
    }

    /** Shows the loaded apps in the app install dialog (on the main thread). */
    public void update(List<?> apps) {
        if (!owner.isAdded()) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_app_list", new ArrayList(apps));
        AppInstallDialog dialog = new AppInstallDialog();
        dialog.setArguments(args);
        dialog.show(owner.getChildFragmentManager(), "AppInstallDialog");
    }
}
