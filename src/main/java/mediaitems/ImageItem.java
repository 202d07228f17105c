package mediaitems;

import app.download.FileItem;
import content.ItemType;

/** A photo of the phone's MediaStore: a file (path, size, name) with the MediaStore extras. */
public class ImageItem extends FileItem {
    /** Folder relative to the shared storage root, e.g. "DCIM/Camera/". */
    public String relativePath;
    /** When it was added, in milliseconds. */
    public long dateAdded;
    /** Whether the selection starts with it chosen. */
    public boolean checked;

    public ImageItem() {
        super(ItemType.PHOTO);
    }
}
