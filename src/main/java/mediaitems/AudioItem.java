package mediaitems;

import app.download.FileItem;
import content.ItemType;

/** A song of the phone's MediaStore: a file (path, size, name) with its album and the MediaStore extras. */
public class AudioItem extends FileItem {
    /** Folder relative to the shared storage root, e.g. "Music/". */
    public String relativePath;
    public int groupId;
    public String groupName;
    public long albumId;
    /** When it was added, in milliseconds. */
    public long dateAdded;
    /** Whether the selection starts with it chosen. */
    public boolean checked;

    public AudioItem() {
        super(ItemType.MUSIC);
    }
}
