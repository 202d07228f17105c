package app.category;

import app.history.DeviceTypeSheet;
import app.history.HistoryFragment;

import com.bumptech.glide.Glide;
import com.gallatro.zclone.ui.content.AppGridFragment;
import com.gallatro.zclone.ui.content.ContentGridFragment;
import com.gallatro.zclone.ui.content.ContentSelectFragment;
import com.gallatro.zclone.ui.content.FileListFragment;
import com.gallatro.zclone.ui.content.FolderListFragment;
import com.gallatro.zclone.data.history.AppDatabase;
import com.gallatro.zclone.ui.settings.PermissionManageFragment;

import settings.PermissionActionHandler;
import settings.PermissionAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Builds a page's lazily created part, chosen by kind: the list adapters of the content pages
 * (0 apps grid, 1 media grid, 2 category list, 3 file list, 4 folder list) and the sender flag of
 * the device type sheet (7), the history page's DAO (8) and the permission page's adapter (10). The adapters' click callbacks are bound to the same page.
 */
public final class DeferredProvider implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public DeferredProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                AppGridFragment fragment = (AppGridFragment) owner;
                return new AppGridAdapter(Glide.with(fragment), new DispatchLambda(0, fragment));
            }
            case 1: {
                ContentGridFragment fragment = (ContentGridFragment) owner;
                return new ContentGridAdapter(Glide.with(fragment), new DispatchLambda(1, fragment));
            }
            case 2: {
                ContentSelectFragment fragment = (ContentSelectFragment) owner;
                // Permission action, select box, row tap.
                return new CategoryAdapter(new CategoryActions(fragment, 0), new CategoryActions(fragment, 1),
                        new CategoryActions(fragment, 2));
            }
            case 3:
                return new FileListAdapter(new DispatchLambda(2, owner));
            case 4: {
                FolderListFragment fragment = (FolderListFragment) owner;
                // A row tap opens the folder, its select box toggles it.
                return new FolderListAdapter(new FolderNodeAction(fragment, 1), new FolderNodeAction(fragment, 0));
            }
            case 7:
                // The sender flag the sheet was opened with; null when it is missing.
                return ((DeviceTypeSheet) owner).requireArguments().get("is_sender");
            case 8:
                // The history page's DAO, from the app's database.
                return AppDatabase.migrations.getInstance(((HistoryFragment) owner).requireContext().getApplicationContext()).transferDao();
            case 10:
                // A row tap requests the permission (handler kind 1).
                return new PermissionAdapter(new PermissionActionHandler((PermissionManageFragment) owner, 1));
            default:
                throw new IllegalArgumentException("DeferredProvider kind " + kind);
        }
    }
}
