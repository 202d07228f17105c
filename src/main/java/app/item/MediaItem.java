package app.item;

import app.download.FileItem;
import content.ItemType;

/** A media entry of a content list (type MEDIA), sent as a single item. */
public class MediaItem extends FileItem {

    public MediaItem() {
        super(ItemType.MEDIA);
    }
}
