package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

/**
 * The toasts of toast.Toast2, plus the small media-store helpers the file store uses to find an
 * image's path and to make PNG thumbnails of images and image files.
 */
public final class Toast2 extends toast.Toast2 {
    /** Longest side of a thumbnail made from a file. */
    static final int THUMBNAIL_SIZE = 256;

    private Toast2() {
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The file path ("_data") of image id in the media store, or null when it has none. */
    public static String getImagePath(ContentResolver resolver, int id) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "_id=?",
                    new String[]{String.valueOf(id)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    /** A PNG of the media store's mini thumbnail of image id, or null when there is none. */
    public static ByteArrayOutputStream getImageThumbnail(ContentResolver resolver, int id) {
        try {
            return toPng(MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null));
        } catch (Exception e) {
            return null;
        }
    }

    /** A PNG thumbnail of the image file at path, or null when it isn't a readable image. */
    public static ByteArrayOutputStream getFileThumbnail(Context context, String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return toPng(BitmapFactory.decodeFile(path, options));
    }

    /** The power of two that brings the longer side down to about THUMBNAIL_SIZE. */
    static int sampleSize(int width, int height) {
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2;
        }
        return sample;
    }

    private static ByteArrayOutputStream toPng(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out;
    }
}
