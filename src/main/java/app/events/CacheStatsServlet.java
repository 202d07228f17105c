/*
 * Serves a JSON summary of the download cache: for each item type, the total byte size and number
 * of files, together with the current session's name. GET and POST both go to writeJson, which
 * asks buildStats for a CacheStats object and writes its JSON; GET also turns off caching.
 * buildStats reads the cache's itemsByType map directly, so the figures show the store's contents
 * at the moment of the request.
 */
package app.events;

import android.content.Context;

import app.download.FileItem;
import content.ItemType;
import app.download.MediaItem;
import app.model.browse.Container;
import app.presence.PresenceUpdater;
import app.session.SessionManager;
import app.stats.CacheStats;
import clone.download.DownloadCache;

import net.jalriro.HttpRequest;
import net.jalriro.HttpResponse;
import net.jalriro.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CacheStatsServlet extends RequestHandler {

    /**
     * Set from outside after construction. While it is null, buildStats reports no entries but
     * still reports the session name.
     */
    public DownloadCache cache;

    @Override
    public final void handleGet(HttpRequest req, HttpResponse resp) {
        resp.setHeader("Cache-Control", "no-cache");
        writeJson(resp);
    }

    @Override
    public final void handlePost(HttpRequest req, HttpResponse resp) {
        writeJson(resp);
    }

    @Override
    public final boolean shouldServe(HttpRequest request, boolean knownPeer) {
        // Served only to a peer the message channel has met.
        return knownPeer;
    }

    public final void writeJson(HttpResponse resp) {
        // Any exception from building, serializing or writing becomes status 204. The content type
        // and status 200 are set only after the body has been written.
        try {
            CacheStats cacheStats = buildStats();
            String rawJson = cacheStats.toJson().toString();
            resp.writer.write(rawJson);
            resp.contentType = "application/json; charset=UTF-8";
            resp.status = 200;
        } catch (Exception e) {
            resp.status = 204;
        }
    }

    public final CacheStats buildStats() {
        final List<CacheStats.CacheEntry> entries;
        List<CacheStats.FileEntry> files;
        CacheStats cacheStats;
        // The session listener's info is cast to PresenceUpdater. This lookup runs before the
        // null-cache check, so it is needed even when no cache is set.
        String name = ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).session.name;
        if (this.cache == null) {
            entries = new ArrayList<>();
        } else {
            entries  = new ArrayList<>();
            HashMap<ItemType, List<MediaItem>> itemsByType = this.cache.store.itemsByType;

            // One CacheEntry is made for each key of the map, including a key whose list is empty,
            // which gives bytes 0 and count 0.
            for (final ItemType type : itemsByType.keySet()) {
                long totalBytes = 0;
                int totalItems = 0;
                // Items that are neither a FileItem nor a Container add nothing to either total.
                for (final MediaItem item : itemsByType.get(type)) {
                    if (item instanceof FileItem) {
                        long size = ((FileItem) item).size;
                        totalBytes += size;
                        totalItems ++;
                    } else if (item instanceof Container) {
                        for (Object fileItem : ((Container) item).getItems()) {
                            long size = ((FileItem) fileItem).size;
                            totalBytes += size;
                            totalItems ++;
                        }
                    }
                }
                final CacheStats.CacheEntry entry = new CacheStats.CacheEntry();
                entry.type = type;
                entry.bytes = totalBytes;
                entry.count = totalItems;
                entries.add(entry);
            }
        }

        files = new ArrayList<>();
        cacheStats = new CacheStats();
        cacheStats.entries = entries;
        cacheStats.files = new ArrayList<>();
        cacheStats.name = name;
        cacheStats.files.addAll(files);
        return cacheStats;
    }

    public CacheStatsServlet(final Context ctx, final String basePath) {
        super(ctx, basePath);
    }
}
