package app.loader;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;

import app.file.FileInfo;
import app.item.BackupFile;
import app.media2.CloneDataHelper;
import app.selection.SelectionNode;
import content.ItemType;

/**
 * The content selection's record sources, one class for four kinds: 27 contacts, 28 SMS, 26 call log and 25
 * calendar. Each exports its provider's records into one file (CloneDataHelper) and offers that file, with its
 * record count, as the category's single item.
 */
public final class LoaderFactory {
    public final int kind;

    public LoaderFactory(int kind) {
        this.kind = kind;
    }

    /** The item type the kind's records travel as. */
    public ItemType itemType() {
        switch (kind) {
            case 27:
                return ItemType.CONTACT;
            case 28:
                return ItemType.SMS;
            case 26:
                return ItemType.CALL_LOG;
            default:
                return ItemType.CALENDAR;
        }
    }

    /**
     * Exports the records and gives the tree of the category: one selected item (the export file, named by its
     * type) when there are records, none when the provider has none.
     */
    public FileInfo load() {
        Pair exported;
        switch (kind) {
            case 27:
                exported = CloneDataHelper.exportContacts();
                break;
            case 28:
                exported = CloneDataHelper.exportSms();
                break;
            case 26:
                exported = CloneDataHelper.exportCallLog();
                break;
            default:
                exported = CloneDataHelper.exportCalendar();
                break;
        }
        ArrayList nodes = new ArrayList();
        Integer count = exported == null ? null : (Integer) exported.second;
        if (count != null && count > 0) {
            BackupFile file = (BackupFile) exported.first;
            BackupFile item = new BackupFile(itemType());
            item.path = file.path;
            item.id = file.id;
            item.name = file.name;
            item.displayName = file.displayName;
            item.size = new File(file.path).length();
            item.records = count;
            SelectionNode leaf = new SelectionNode(item);
            leaf.selected = true;
            nodes.add(leaf);
        }
        return new FileInfo(nodes);
    }
}
