package clone.download;

import java.util.HashMap;
import java.util.List;

import app.download.MediaItem;
import content.ItemType;

/** The content lists this phone offers, by type, as the servlets read them. */
public class DownloadCache {
    public final Store store;

    public DownloadCache() {
        this(new HashMap<>());
    }

    /** Reads the given lists (a CloneManager's taskMap) instead of its own. */
    protected DownloadCache(HashMap<ItemType, List<MediaItem>> itemsByType) {
        store = new Store(itemsByType);
    }

    public static final class Store {
        public final HashMap<ItemType, List<MediaItem>> itemsByType;

        Store(HashMap<ItemType, List<MediaItem>> itemsByType) {
            this.itemsByType = itemsByType;
        }
    }
}
