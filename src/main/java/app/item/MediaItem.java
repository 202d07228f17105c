package app.item;

import app.download.FileItem;
import content.ItemType;

/** A media entry of a content list (a song, video or photo), as the receiver reads it. */
public class MediaItem extends FileItem {

    public MediaItem(ItemType type) {
        super(type);
    }
}
