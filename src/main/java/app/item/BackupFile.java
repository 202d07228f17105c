package app.item;

import java.io.File;

import app.download.FileItem;
import content.ItemType;

/**
 * A plain file offered for transfer: a document found under a folder, or a backup file (vCard, SMS, call log,
 * calendar export) written before sending. Its id is the file's absolute path.
 */
public class BackupFile extends FileItem {
    /** The records a backup file holds (its type's count), set where it is exported. */
    public int records;

    public BackupFile(ItemType type) {
        super(type);
    }

    /** The file on this phone, as an item of type FILE with its path, size and name. */
    public BackupFile(File file) {
        super(ItemType.FILE);
        path = file.getAbsolutePath();
        id = path;
        name = file.getName();
        displayName = name;
        size = file.length();
    }
}
