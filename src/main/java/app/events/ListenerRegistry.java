package app.events;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.download.StorageType;
import clone.download.DownloadRecordHandler;
import clone.download2.SpeedTracker;
import content.ItemType;
import net.jalriro.HttpRequest;
import net.jalriro.HttpResponse;
import net.jalriro.RequestHandler;
import util.timing.LapTimer;

/**
 * The /clonedownload handler: sends one item's file (metadatatype, metadataid or for apps versionedid,
 * filetype raw or thumbnail, split_name for a split APK) and, once it is sent, tells the listeners who fetched it.
 */
public final class ListenerRegistry extends RequestHandler {
    public final List<DownloadRecordHandler> listeners = new CopyOnWriteArrayList<>();

    /** The MediaStore tables of music, video and photo items (ItemType ordinals 0, 1 and 2). */
    private static final Uri[] MEDIA_URIS = {MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI};

    public ListenerRegistry(Context context) {
        super(context, "clonedownload");
    }

    @Override
    public void handleGet(HttpRequest request, HttpResponse response) throws IOException {
        Map<String, String> params = request.getParameters();
        ItemType type = ItemType.fromKey(params.get("metadatatype"));
        String id = params.get("metadataid");
        if (type == null || TextUtils.isEmpty(id)) {
            response.sendError(400, "Bad request: metadatatype and metadataid are required");
            return;
        }
        String versionedId = params.get("versionedid");
        String key = TextUtils.isEmpty(versionedId) ? id : versionedId;
        StorageType storage = "thumbnail".equalsIgnoreCase(params.get("filetype")) ? StorageType.THUMBNAIL : StorageType.RAW;
        File file = PackageFileUtil.getAppFile(context, type, storage, key, params.get("split_name"));
        String name;
        long length;
        if (file != null && file.isFile()) {
            response.file = file;
            name = file.getName();
            length = file.length();
        } else if (storage == StorageType.RAW && type.ordinal() <= 2 && TextUtils.isDigitsOnly(key)) {
            // From API 29 a music, video or photo item has no readable path (getAppFile gives null): it is
            // read from its MediaStore entry instead.
            Uri uri = ContentUris.withAppendedId(MEDIA_URIS[type.ordinal()], Long.parseLong(key));
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    response.sendError(404, "Not found: " + type.key + "/" + key);
                    return;
                }
                name = cursor.getString(0);
                length = cursor.getLong(1);
            }
            response.stream = context.getContentResolver().openInputStream(uri);
            response.streamLength = length;
        } else {
            response.sendError(404, "Not found: " + type.key + "/" + key);
            return;
        }
        response.contentType = "application/octet-stream";
        SpeedTracker tracker = new SpeedTracker();
        tracker.clock = new LapTimer();
        // Only whole files of the item itself count as a download; thumbnails are not reported.
        response.afterSend = new ListenerTask(this, storage != StorageType.RAW, request.remoteHost, name,
                System.currentTimeMillis(), length, tracker, 0L);
    }
}
