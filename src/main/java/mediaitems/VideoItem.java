package mediaitems;

/** A video of the phone's MediaStore: the grid's video item (file and play length) with the MediaStore extras. */
public class VideoItem extends app.video.VideoItem {
    /** Folder relative to the shared storage root, e.g. "DCIM/Camera/". */
    public String relativePath;
    /** When it was added, in milliseconds. */
    public long dateAdded;
    /** Whether the selection starts with it chosen. */
    public boolean checked;
}
