/*
 * Loads audio, video or image entries from a content provider into FileItem objects and skips rows
 * whose file is missing. queryMedia builds a selection from fixed size and path filters plus any
 * paths in the shared excludedPaths list, picks the projection and sort order by media type, and
 * runs the query. readItem then turns each cursor row into the matching item type by fixed column
 * positions, which must agree with the projections chosen in queryMedia.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.download.FileItem;
import mediaitems.AudioItem;
import mediaitems.ImageItem;
import mediaitems.VideoItem;
import protocol.ProtocolTypes;
import common.ArchNames;
import content.ItemType;
import app.common.util.AppUtils;

public abstract class MediaQueryHelper {

    /**
     * Shared, mutable static list of path fragments; each entry becomes one _data LIKE term in
     * every later queryMedia call.
     */
    public static final ArrayList excludedPaths = new ArrayList();

    /**
     * Returns null both for rows whose file no longer exists on disk and for media types other
     * than the first three ordinals, so callers must skip null.
     */
    public static FileItem readItem(ItemType mediaType, Cursor cursor) {
        String data;
        String relativePath;
        long size;

        switch (mediaType.ordinal()) {
            case 0:
                data = cursor.getString(8);
                // The file path column is checked first so nothing is built for a stale index row.
                if ((!new File(data).exists())) return null;

                int id = cursor.getInt(0);
                AudioItem audioItem = new AudioItem();
                audioItem.id = String.valueOf(id);
                audioItem.name = cursor.getString(1);
                relativePath = AppUtils.relativePathOf(data);
                audioItem.relativePath = relativePath;
                audioItem.path = data;
                size = cursor.getLong(7);

                // A stored size of zero or less is replaced by the file's length read from disk.
                if ((size <= 0L)) {
                    data = cursor.getString(8);
                    size = new File(data).length();
                }

                audioItem.size = size;
                audioItem.groupId = cursor.getInt(2);
                cursor.getInt(4);
                audioItem.groupName = cursor.getString(5);
                audioItem.albumId = cursor.getLong(6);
                // The column value is scaled by 1000, so 1200 becomes 1200000; video and image
                // rows get the same scaling.
                audioItem.dateAdded = cursor.getLong(9) * 1000L;
                audioItem.displayName = cursor.getString(10);
                // Every item built here starts with checked set to true.
                audioItem.checked = true;
                return audioItem;
            // Video and image rows read path, size and date from different column positions than
            // audio, matching their own projections.
            case 1:
                String videoPath = cursor.getString(4);
                if ((!new File(videoPath).exists())) return null;

                int videoId = cursor.getInt(0);
                VideoItem videoItem = new VideoItem();
                videoItem.id = String.valueOf(videoId);
                videoItem.name = cursor.getString(1);
                String videoRelativePath = AppUtils.relativePathOf(videoPath);
                videoItem.relativePath = videoRelativePath;
                videoItem.path = videoPath;
                long videoSize = cursor.getLong(3);
                if ((videoSize <= 0L)) {
                    String videoPath2 = cursor.getString(4);
                    videoSize = new File(videoPath2).length();
                }

                videoItem.size = videoSize;
                videoItem.durationMs = cursor.getLong(2);
                videoItem.dateAdded = cursor.getLong(7) * 1000L;
                videoItem.displayName = cursor.getString(8);
                videoItem.checked = true;
                return videoItem;
            case 2:
                String imagePath = cursor.getString(3);
                if ((!new File(imagePath).exists())) return null;

                int imageId = cursor.getInt(0);
                ImageItem imageItem = new ImageItem();
                imageItem.id = String.valueOf(imageId);
                imageItem.name = cursor.getString(1);
                String imagePath2 = AppUtils.relativePathOf(imagePath);
                imageItem.relativePath = imagePath2;
                imageItem.path = imagePath;
                long fileSize = cursor.getLong(2);
                if ((fileSize <= 0L)) {
                    String imagePath3 = cursor.getString(3);
                    fileSize = new File(imagePath3).length();
                }

                imageItem.size = fileSize;
                imageItem.dateAdded = cursor.getLong(6) * 1000L;
                imageItem.displayName = cursor.getString(9);
                imageItem.checked = true;
                return imageItem;
            default:
                return null;
        }
    }

    /**
     * Throws IOException when the resolver returns no cursor; otherwise the finally block closes
     * the cursor whether iteration finishes or throws.
     */
    public static ArrayList queryMedia(Context context, ItemType mediaType, Uri uri) throws IOException {
        String excludePathCondition = "";
        ArrayList paths = excludedPaths;
        // Each path adds a _data LIKE '%path%' term, with ' OR ' before every term after the
        // first; with no paths the condition stays empty and no extra clause is added.
        if ((!paths.isEmpty())) {
            int size = paths.size();
            int i = 0;
            while (i < size) {
                Object pathItem = paths.get(i);
                i++;
                String path = (String) pathItem;
                StringBuilder builder = ProtocolTypes.builderOf(excludePathCondition);
                // Quotes are doubled so a path cannot break out of the SQL literal
                StringBuilder newPart = builder.append((excludePathCondition.isEmpty() ? "" : " OR ") + "_data LIKE '%" + String.valueOf(path).replace("'", "''") + "%'");
                excludePathCondition = newPart.toString();
            }
        }

        String whereClause;
        int type = mediaType.ordinal();
        switch (type) {
            case 0:
                // Audio rows must have size 0 or above 512000 bytes, no log, tmp, temp or cache in
                // the title, and no hidden, log, tmp, temp, ads or cache directory in _data. Any
                // path condition is combined through ArchNames.join and appended after this
                // clause.
                StringBuilder sb = new StringBuilder("((_size = 0  OR _size > 512000) AND title NOT LIKE '%/./%' AND title NOT LIKE '%log%' AND title NOT LIKE '%tmp%' AND title NOT LIKE '%temp%' AND title NOT LIKE '%cache%' AND _data NOT LIKE '%/.%' AND _data NOT LIKE '%/log/%' AND _data NOT LIKE '%/tmp/%' AND _data NOT LIKE '%/temp/%' AND _data NOT LIKE '%/ads/%' AND _data NOT LIKE '%/cache/%')");
                Locale locale = Locale.US;
                String orCondition = "";
                if ((!TextUtils.isEmpty(excludePathCondition))) {
                    orCondition = excludePathCondition;
                    orCondition = ArchNames.join(" OR (", orCondition, ")");
                }
                sb.append(orCondition);
                whereClause = sb.toString();
                break;
            case 1:
                // Video uses the same filter as audio.
                sb = new StringBuilder("((_size = 0  OR _size > 512000) AND title NOT LIKE '%/./%' AND title NOT LIKE '%log%' AND title NOT LIKE '%tmp%' AND title NOT LIKE '%temp%' AND title NOT LIKE '%cache%' AND _data NOT LIKE '%/.%' AND _data NOT LIKE '%/log/%' AND _data NOT LIKE '%/tmp/%' AND _data NOT LIKE '%/temp/%' AND _data NOT LIKE '%/ads/%' AND _data NOT LIKE '%/cache/%')");
                locale = Locale.US;
                orCondition = "";
                if ((!TextUtils.isEmpty(excludePathCondition))) {
                    orCondition = excludePathCondition;
                    orCondition = ArchNames.join(" OR (", orCondition, ")");
                }
                sb.append(orCondition);
                whereClause = sb.toString();
                break;
            case 2:
                // Images use a lower size floor of 10240 bytes; the rest matches audio.
                sb = new StringBuilder("((_size = 0  OR _size > 10240) AND title NOT LIKE '%/./%' AND title NOT LIKE '%log%' AND title NOT LIKE '%tmp%' AND title NOT LIKE '%temp%' AND title NOT LIKE '%cache%' AND _data NOT LIKE '%/.%' AND _data NOT LIKE '%/log/%' AND _data NOT LIKE '%/tmp/%' AND _data NOT LIKE '%/temp/%' AND _data NOT LIKE '%/ads/%' AND _data NOT LIKE '%/cache/%')");
                locale = Locale.US;
                orCondition = "";
                if ((!TextUtils.isEmpty(excludePathCondition))) {
                    orCondition = excludePathCondition;
                    orCondition = ArchNames.join(" OR (", orCondition, ")");
                }
                sb.append(orCondition);
                whereClause = sb.toString();
                break;
            // For other media types the selection, projection and sort order all stay null, so
            // every row is returned and readItem yields null for each, giving an empty list.
            default:
                whereClause = null;
                break;
        }

        ArrayList results = new ArrayList();

        String sortOrder = null;
        String[] projection;
        int sortType = mediaType.ordinal();
        // Projections come from CloneDataHelper and must list columns in the order readItem reads
        // them.
        if (sortType != 0) {
            if (sortType != 1) {
                if (sortType != 2) {
                    projection = null;
                } else {
                    projection = CloneDataHelper.imageProjection;
                }
            } else {
                projection = CloneDataHelper.videoProjection;
            }
        } else {
            projection = CloneDataHelper.audioProjection;
        }

        // Audio sorts by date_added, and video and images by datetaken, newest first.
        int orderType = mediaType.ordinal();
        if (orderType != 0) {
            if (orderType == 1 || orderType == 2) {
                sortOrder = "datetaken DESC";
            }
        } else {
            sortOrder = "date_added DESC";
        }

        Cursor cursor = context.getContentResolver().query(uri, projection, whereClause, null, sortOrder);
        if (cursor == null) {
            throw new IOException("cursor is null");
        }
        try {
            while (cursor.moveToNext()) {
                FileItem item = readItem(mediaType, cursor);
                // Rows with missing files are dropped here rather than failing the whole query.
                if (item == null) continue;
                results.add(item);
            }
            return results;
        } catch (Exception ex) {
            throw ex;
        } finally {
            cursor.close();
        }
    }
}
