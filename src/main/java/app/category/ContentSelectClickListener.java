package app.category;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.download.FileItem;
import app.file.FileInfo;
import app.item.BackupFile;
import app.media.MediaUtils;
import app.selection.SelectionNode;
import app.ui.ProgressViewModel;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.CategoryType;
import com.gallatro.zclone.ui.content.ContentSelectFragment;
import content.ItemType;
import model.DownloadItem;

/**
 * The selection screen's two buttons: kind 0 (back) leaves the screen; kind 1 (start transfer) hands the chosen
 * items, one row per content type, to the activity's ProgressViewModel and opens the transfer screen as the
 * sending phone (the transfer screen's default roles, SENDER over HOST).
 */
public final class ContentSelectClickListener implements View.OnClickListener {
    public final ContentSelectFragment fragment;
    public final int kind;

    public ContentSelectClickListener(ContentSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            MediaUtils.getFragmentScope(fragment).navigateUp();
            return;
        }
        List<DownloadItem> rows = selectedRows((Iterable) fragment.getViewModel().categoryState.getValue());
        // The button is only enabled with a selection; a click that races a clear does nothing
        if (rows.isEmpty()) {
            return;
        }
        ((ProgressViewModel) fragment.permissionViewModel.getValue()).items = rows;
        MediaUtils.getFragmentScope(fragment).navigate(R.id.transferFragment);
    }

    /**
     * One row per loaded category with something selected, in the list's order: the selected items, their count (a
     * record type's export file counts its records) and bytes, out of the category's item count and bytes.
     */
    public static List<DownloadItem> selectedRows(Iterable categories) {
        ArrayList<DownloadItem> rows = new ArrayList<>();
        for (Object object : categories) {
            ContentCategory category = (ContentCategory) object;
            if (!(category.state instanceof SuccessState)) {
                continue;
            }
            FileInfo container = ((SuccessState) category.state).container;
            if (container.selectedCount == 0) {
                continue;
            }
            ArrayList<FileItem> chosen = new ArrayList<>();
            long allSize = 0L;
            int count = 0;
            ArrayList pending = new ArrayList(container.children);
            while (!pending.isEmpty()) {
                SelectionNode node = (SelectionNode) pending.remove(0);
                if (!node.children.isEmpty()) {
                    pending.addAll(node.children);
                } else if (node.hasParent) {
                    FileItem item = (FileItem) node.source;
                    allSize += item.size;
                    if (node.selected) {
                        chosen.add(item);
                        count += item instanceof BackupFile ? ((BackupFile) item).records : 1;
                    }
                }
            }
            rows.add(new DownloadItem(itemTypeOf(category.type), chosen, count,
                    container.selectedSize, container.totalCount, allSize));
        }
        return rows;
    }

    /** The item type a category's items travel as. */
    public static ItemType itemTypeOf(CategoryType type) {
        switch (type) {
            case CONTACTS:
                return ItemType.CONTACT;
            case APPS:
                return ItemType.APP;
            case IMAGES:
                return ItemType.PHOTO;
            case VIDEOS:
                return ItemType.VIDEO;
            case AUDIO:
                return ItemType.MUSIC;
            case SMS:
                return ItemType.SMS;
            case CALL_LOG:
                return ItemType.CALL_LOG;
            default:
                return ItemType.CALENDAR;
        }
    }
}
