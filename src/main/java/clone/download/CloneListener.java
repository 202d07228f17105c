package clone.download;

/** The content lists one CloneManager serves (its taskMap): the servlets read them through this cache. */
public final class CloneListener extends DownloadCache {
    public final CloneManager manager;

    public CloneListener(CloneManager manager) {
        super(manager.taskMap);
        this.manager = manager;
    }
}
