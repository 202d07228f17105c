package clone.download;

import java.util.HashMap;
import java.util.List;

import app.download.MediaItem;
import content.ItemType;

/** The content lists this phone offers, by type, as the servlets read them. */
public class DownloadCache {
    public final Store store = new Store();

    public static final class Store {
        public final HashMap<ItemType, List<MediaItem>> itemsByType = new HashMap<>();
    }
}
