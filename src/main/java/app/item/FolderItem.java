package app.item;

import app.download.FileItem;
import content.ItemType;

/** A folder entry of a content list, sent as a single item of type FOLDER. */
public class FolderItem extends FileItem {

    public FolderItem() {
        super(ItemType.FOLDER);
    }
}
