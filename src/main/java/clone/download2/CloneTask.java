/*
 * Tracks one clone download: its id, byte counts, retries, a source URL per storage type and a
 * cancel flag. The constructor takes the id and total size from the item metadata. buildUrl
 * returns null until prepareUrl has stored a RAW URL. cancel and waitForProgress share one
 * monitor, so cancelling wakes any thread that is waiting.
 */
package clone.download2;

import android.text.TextUtils;

import app.download.FileItem;
import app.download.MediaItem;
import app.download.StorageType;
import app.events.PackageFileUtil;
import app.model.browse.Container;
import app.item.AppInfoRecord;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;
import content.ItemType;
import urlbuilder.CodedException;

public final class CloneTask {
    /**
     * Atomic so other threads can read it without taking lock.
     */
    public final AtomicBoolean cancelled;
    public final ItemType category;
    public final DownloadType downloadType;
    public long downloadedBytes;
    public final Object lock;
    public long progressTime;
    public boolean ready;
    public int retryCount;
    public String taskId;
    public long totalBytes;
    /**
     * Maps a StorageType to a source URL, and prepareUrl fills only the RAW key.
     */
    public final HashMap urlByType;
    public MediaItem metadata;
    public String label;

    public CloneTask(final ItemType clonetype, final MediaItem metadataItem) {
        super();
        this.taskId = null;
        this.metadata = null;
        this.totalBytes = 0L;
        this.downloadedBytes = 0L;
        this.ready = true;
        this.retryCount = 0;
        this.lock = new Object();
        this.cancelled = new AtomicBoolean(false);
        this.urlByType = new HashMap();
        this.progressTime = 0L;
        this.downloadType = DownloadType.DOWNLOAD_CONTENT;
        this.category = clonetype;
        ItemType type = metadataItem.type;
        String id = metadataItem.id;
        // The id joins the type key, the item id and "|0", so key K with id 42 gives "K|42|0".
        taskId = type.key + "|" + id + "|0";
        // For a container the total is the sum of its items' sizes. Each item is cast to FileItem,
        // so any other item throws ClassCastException. An empty container gives 0.
        if (metadataItem instanceof FileItem) {
            totalBytes = ((FileItem) metadataItem).size;
        } else if (metadataItem instanceof Container) {
            Iterator iterator = ((Container) metadataItem).getItems().iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                totalBytes += ((FileItem) next).size;
            }
        }

        metadata = metadataItem;
        ready = true;
    }

    public final void cancel() {
        // The flag is set before notifyAll, so a thread woken in waitForProgress already sees the
        // task as cancelled.
        this.cancelled.set(true);
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * An empty split name or "base.apk" gets the RAW URL unchanged. Any other split gets the RAW
     * URL's path with a new query carrying the record's type, its encoded id and versioned key,
     * the clone type and split_name. The result is null if no RAW URL is stored or encoding fails.
     */
    public final String buildUrl(final AppInfoRecord appInfoRecord, final String splitName) {
        try {
            String rawUrl = (String) this.urlByType.get(StorageType.RAW);
            if (!TextUtils.isEmpty((CharSequence) rawUrl)) {
                if (TextUtils.isEmpty((CharSequence) splitName) || TextUtils.equals((CharSequence) splitName, (CharSequence) "base.apk")) {
                    return rawUrl;
                }
                // Drop the existing query before adding the split parameters
                String baseUrl = "";
                if (rawUrl != null) {
                    baseUrl = rawUrl;
                    // Cuts at the first question mark after position 0, so "base?x=1" becomes
                    // "base".
                    final int index = rawUrl.indexOf(63);
                    if (index > 0) {
                        baseUrl = rawUrl.substring(0, index);
                    }
                }
                final ItemType type = appInfoRecord.type;
                final String encodedId = URLEncoder.encode(appInfoRecord.id, "UTF-8");
                final String versionedId = URLEncoder.encode(appInfoRecord.appRecordKey(), "UTF-8");
                final String cloneType = category.key;
                return baseUrl + "?metadatatype=" + type + "&metadataid=" + encodedId + "&versionedid=" + versionedId + "&filetype=raw&clonetype=" + cloneType + "&split_name=" + splitName;
            }
        }
        catch (UnsupportedEncodingException ex) {}
        return null;
    }

    /**
     * Only the first call stores a URL, and later calls return early. Containers use baseUrl as
     * given. Files add the type, encoded id, filetype=raw and clone type, and app records also add
     * their encoded versioned key. An encoding failure throws CodedException with code 0.
     */
    public final void prepareUrl(final String baseUrl) throws CodedException {
        PackageFileUtil.requireNotNull(metadata);
        final String metadataType = metadata.type.key;
        if (!this.urlByType.isEmpty()) {
            return;
        }
        boolean isFile = metadata instanceof FileItem;
        try {
            if (!isFile) {
                if (metadata instanceof Container) {
                    this.urlByType.put(StorageType.RAW, baseUrl);
                }
            }
            else {
                final FileItem fileItem = (FileItem) metadata;
                final boolean isApp = fileItem instanceof AppInfoRecord;
                final ItemType category = this.category;
                String url;
                if (isApp) {
                    final AppInfoRecord appInfoRecord = (AppInfoRecord) fileItem;
                    final String encodedId = URLEncoder.encode(fileItem.id, "UTF-8");
                    final String versionedId = URLEncoder.encode(appInfoRecord.appRecordKey(), "UTF-8");
                    final StorageType rawType = StorageType.RAW;
                    url = baseUrl + "?metadatatype=" + metadataType + "&metadataid=" + encodedId + "&versionedid=" + versionedId + "&filetype=raw&clonetype=" + category.key;
                }
                else {
                    final String encodedId = URLEncoder.encode(fileItem.id, "UTF-8");
                    final StorageType rawType = StorageType.RAW;
                    url = baseUrl + "?metadatatype=" + metadataType + "&metadataid=" + encodedId + "&filetype=raw&clonetype=" + category.key;
                }
                this.urlByType.put(StorageType.RAW, url);
                Logger2.debug("Clone.CloneTask", "Prepared URL: " + url);
            }
        }
        catch (UnsupportedEncodingException ex) {
            Logger2.warn("Clone.CloneTask", "Encode url failed: " + ex.toString());
            throw new CodedException(0, "URL Encode Failed");
        }
    }


    /**
     * Waits at most timeout milliseconds, or until cancel notifies. A timeout of zero or less
     * returns at once, because Object.wait(0) would wait forever. A spurious wakeup can end the
     * wait early, so callers should check state again. An interrupt ends the wait and restores the
     * thread's interrupt flag.
     */
    public final void waitForProgress(final long timeout) {
        if (timeout <= 0L) {
            return;
        }
        try {
            synchronized (this.lock) {
                this.lock.wait(timeout);
            }
        }
        catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final String toString() {
        String str = "[id = " + taskId + ", length = " + downloadedBytes + "/" + totalBytes + ", retry = " + retryCount + ", cancelled = " + cancelled.get() + "]";
        return "" + str;
    }
}
