package app.video;

import app.download.FileItem;
import content.ItemType;

/** A video of the phone's media: a file with its play length, shown on its grid cell. */
public class VideoItem extends FileItem {
    /** Play length in milliseconds; 0 when unknown. */
    public long durationMs;

    public VideoItem() {
        super(ItemType.VIDEO);
    }
}
