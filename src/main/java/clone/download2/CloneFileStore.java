/*
 * Creates the output target for each received item and finishes it after writing. createEntry
 * picks a location, opens a buffered stream and fills an entry. Item types with ordinals 9 to 13
 * go to a private folder in app storage. Other types go to shared storage, through a pending
 * MediaStore row on API 29 and later or through a plain file below that. After the bytes are
 * written, finishWrite closes the stream and passes publishing, scanning or deletion to one
 * background thread. Each chosen path is checked with isWithin before it is used.
 */
package clone.download2;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.j_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;
import content.ItemType;
import tasks.ScanTask;
import protocol.ProtocolTypes;
import util.HashCombiner;

public final class CloneFileStore {
    /**
     * A single thread runs every follow-up task in the order it was queued, so MediaStore updates,
     * deletes and scans never overlap and never block finishWrite.
     */
    public static final ExecutorService executor;
    public final Context context;

    static {
        executor = Executors.newSingleThreadExecutor();
    }

    public CloneFileStore(final Context context) {
        super();
        this.context = context.getApplicationContext();
    }

    /**
     * True only when the child's canonical path lies strictly below the base's. Canonical paths
     * resolve ".." and symbolic links, so "../x" fails. The trailing separator stops "/a/bc" from
     * counting as inside "/a/b". The base does not count as inside itself. An I/O error returns
     * false, which rejects the path.
     */
    private static boolean isWithin(final File base, final File child) {
        try {
            final String basePath = base.getCanonicalPath();
            final String childPath = child.getCanonicalPath();
            return childPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Returns the File path in d for private entries, the Uri string in c on API 29 and later, and
     * the File path otherwise. It returns null when the field for that case was never set.
     */
    public static String getFilePath(final j_2 entry) {
        if (entry.a_6) {
            if ((File) entry.d != null) {
                return ((File) entry.d).getAbsolutePath();
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            if ((Uri) entry.c != null) {
                return ((Uri) entry.c).toString();
            }
        } else if ((File) entry.d != null) {
            return ((File) entry.d).getAbsolutePath();
        }
        return null;
    }

    /**
     * For shared-storage entries, true on API 29 and later only means the publish task was queued;
     * the row is still pending at that point. It returns false when the needed Uri or File is
     * missing, even if success was passed in.
     */
    public final boolean finishWrite(final j_2 entry, boolean success, final long modifiedTime) {
        // Closing first flushes buffered bytes before the file is deleted or published. A close
        // error marks the write as failed.
        if ((BufferedOutputStream) entry.b != null) {
            try {
                ((BufferedOutputStream) entry.b).close();
            } catch (IOException ex) {
                Log.e("CloneFileStore", "Close failed", ex);
                success = false;
            }
        }
        // Private files need no MediaStore work, and a failed write deletes the partial file.
        if (entry.a_6) {
            if (!success && (File) entry.d != null) {
                ((File) entry.d).delete();
            }
            return success;
        }
        if (success && modifiedTime > 0L && Build.VERSION.SDK_INT < 29 && (File) entry.d != null) {
            ((File) entry.d).setLastModified(modifiedTime);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            if ((Uri) entry.c != null) {
                // A successful write is published by clearing the pending flag. A failed one has
                // its row deleted (action 0).
                if (success) {
                    CloneFileStore.executor.execute(new PendingMediaUpdateTask(this, modifiedTime, entry));
                    return true;
                }
                CloneFileStore.executor.execute(new MediaStoreActionTask(this, entry, 0));
                return false;
            }
        } else if ((File) entry.d != null) {
            // Below API 29 a finished file is passed to the media scanner (action 1).
            if (success) {
                CloneFileStore.executor.execute(new MediaStoreActionTask(this, entry, 1));
                return true;
            }
            CloneFileStore.executor.execute(new ScanTask(17, entry));
            return false;
        }
        return false;
    }

    /**
     * modifiedTime is in milliseconds, and a value of zero or less is ignored. Every failure is
     * logged and the entry is still returned with stream b unset, so callers must check b before
     * writing.
     */
    public final j_2 createEntry(final ItemType type, final String fileName, final String sourcePath, final long modifiedTime) {
        final j_2 entry = new j_2();
        switch (type.ordinal()) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13: {
                entry.a_6 = true;
                try {
                    final File file = new File(this.context.getFilesDir(), "metadata");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    final File target = new File(file, fileName);
                    // A name that escapes the folder, or an empty name that resolves to the folder
                    // itself, throws here and is caught below, with d and b still unset.
                    if (!isWithin(file, target)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    entry.d = target;
                    entry.b = new BufferedOutputStream(new FileOutputStream((File) entry.d), 131072);
                } catch (IOException ex) {
                    Log.e("CloneFileStore", "Create cache file failed", ex);
                }
                return entry;
            }
        }
        // Base directory: DCIM for camera photos and videos, otherwise chosen by item type
        String directory = null;
        if (!TextUtils.isEmpty(sourcePath)) {
            final String upperCase = sourcePath.toUpperCase();
            // The source path is upper-cased so "dcim" in any case matches. For example,
            // ".../0/dcim/Camera/a.jpg" contains "/DCIM/" once upper-cased, and a photo or video
            // from there keeps DCIM.
            if ((upperCase.startsWith(Environment.DIRECTORY_DCIM + "/")
                    || upperCase.contains("/" + Environment.DIRECTORY_DCIM + "/"))
                    && (type == ItemType.PHOTO || type == ItemType.VIDEO)) {
                directory = Environment.DIRECTORY_DCIM;
            }
        }
        if (directory == null) {
            // Ordinal 0 picks Music, 1 Movies, 2 Pictures, and every other ordinal Downloads.
            switch (type.ordinal()) {
                case 0: {
                    directory = Environment.DIRECTORY_MUSIC;
                    break;
                }
                case 1: {
                    directory = Environment.DIRECTORY_MOVIES;
                    break;
                }
                case 2: {
                    directory = Environment.DIRECTORY_PICTURES;
                    break;
                }
                default: {
                    directory = Environment.DIRECTORY_DOWNLOADS;
                    break;
                }
            }
        }
        // Sub directory: app folder, the source's parent folder, or a default by item type
        String subDirectory = null;
        if (!TextUtils.isEmpty(sourcePath)) {
            if (type == ItemType.APP || type == ItemType.GAME) {
                if (!sourcePath.contains("/")) {
                    subDirectory = HashCombiner.appendAll(new StringBuilder("Apps"), File.separator, sourcePath);
                } else {
                    subDirectory = "Apps";
                }
            } else {
                try {
                    final File source = new File(sourcePath);
                    final String parentName;
                    if (source.getParentFile() != null) {
                        parentName = source.getParentFile().getName();
                    } else {
                        parentName = null;
                    }
                    // Other types reuse the source's parent folder name, but skip storage roots.
                    // "/storage/emulated/0/Camera/a.jpg" gives "Camera", while
                    // "/storage/emulated/0/a.jpg" gives "0", which is skipped.
                    if (!"0".equals(parentName) && !"emulated".equals(parentName)
                            && !"sdcard".equalsIgnoreCase(parentName) && !TextUtils.isEmpty(parentName)) {
                        subDirectory = parentName;
                    }
                } catch (Exception ex) {
                    Log.w("CloneFileStore", "Failed to extract sub directory from: " + sourcePath);
                }
            }
        }
        if (!TextUtils.isEmpty(subDirectory)) {
            final File baseDirectory = new File(Environment.getExternalStorageDirectory(), directory);
            // A subfolder that resolves outside the base directory, or to the base itself, is
            // dropped, and the type default below replaces it.
            if (!isWithin(baseDirectory, new File(baseDirectory, subDirectory))) {
                subDirectory = null;
            }
        }
        if (subDirectory == null) {
            switch (type.ordinal()) {
                case 3:
                case 4: {
                    subDirectory = "Apps";
                    break;
                }
                case 5:
                case 6:
                case 7:
                case 8: {
                    subDirectory = "Documents";
                    break;
                }
                default: {
                    subDirectory = "";
                    break;
                }
            }
        }
        // The same relative directory names the folder on external storage and, on API 29 and
        // later, the MediaStore relative_path.
        if (!TextUtils.isEmpty(subDirectory)) {
            directory = HashCombiner.appendAll(ProtocolTypes.newBuilder(directory), File.separator, subDirectory);
        }
        final File file2 = new File(Environment.getExternalStorageDirectory(), directory);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File file3 = new File(file2, fileName);
        if (file3.exists()) {
            // Pick the first free "name(n).ext"
            final int lastIndex = fileName.lastIndexOf(46);
            String baseName = fileName;
            String extension;
            // The extension starts at the last dot only when that dot is not the first character.
            // So "a.tar.gz" becomes "a.tar(1).gz", and ".nomedia" becomes ".nomedia(1)".
            if (lastIndex > 0) {
                baseName = fileName.substring(0, lastIndex);
                extension = fileName.substring(lastIndex);
            } else {
                extension = "";
            }
            int copy;
            for (copy = 1; new File(file2, baseName + "(" + copy + ")" + extension).exists(); copy++) {}
            file3 = new File(file2, baseName + "(" + copy + ")" + extension);
        }
        // Names such as "../a.jpg" that resolve outside the folder are rejected, and the entry is
        // returned with nothing set.
        if (!isWithin(file2, file3)) {
            Log.e("CloneFileStore", "Invalid file name: " + fileName);
            return entry;
        }
        Logger2.debug("CloneDownloader", "startDownload: " + file3.getAbsolutePath());
        final String name = file3.getName();
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            // d keeps the intended path even though the bytes go through the Uri, and
            // PendingMediaUpdateTask uses it to set the modified time.
            entry.d = file3;
            final ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", name);
            final int dotIndex = name.lastIndexOf(46);
            String extension = "";
            if (dotIndex >= 0) {
                extension = name.substring(dotIndex + 1).toLowerCase();
            }
            String mimeType;
            // Unknown extensions fall back to application/octet-stream, except "apk", which gets
            // the package-archive type.
            if ((mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)) == null) {
                mimeType = "application/octet-stream";
                if ("apk".equals(extension)) {
                    mimeType = "application/vnd.android.package-archive";
                }
            }
            contentValues.put("mime_type", mimeType);
            // is_pending = 1 hides the row from other apps until PendingMediaUpdateTask clears it
            // or a failed write deletes the row.
            contentValues.put("is_pending", 1);
            contentValues.put("relative_path", directory);
            if (modifiedTime > 0L) {
                // These dates are in seconds, while datetaken is in milliseconds. A modifiedTime
                // of 5500 stores 5 for the dates and 5500 for datetaken.
                final long seconds = modifiedTime / 1000L;
                contentValues.put("date_added", Long.valueOf(seconds));
                contentValues.put("date_modified", Long.valueOf(seconds));
                if (type == ItemType.PHOTO || type == ItemType.VIDEO) {
                    contentValues.put("datetaken", Long.valueOf(modifiedTime));
                }
            }
            Uri uri;
            if (sdkInt >= 29) {
                switch (type.ordinal()) {
                    case 0: {
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    }
                    case 1: {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    }
                    case 2: {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    }
                    default: {
                        uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                        break;
                    }
                }
            } else {
                uri = MediaStore.Files.getContentUri("external");
            }
            try {
                // If insert returns null, no stream is opened and b stays null.
                entry.c = this.context.getContentResolver().insert(uri, contentValues);
                if ((Uri) entry.c != null) {
                    final OutputStream openOutputStream = this.context.getContentResolver().openOutputStream((Uri) entry.c);
                    if (openOutputStream != null) {
                        entry.b = new BufferedOutputStream(openOutputStream, 524288);
                    }
                }
            }
            catch (Exception ex2) {
                Log.e("CloneFileStore", "MediaStore insert failed", ex2);
            }
            return entry;
        }
        entry.d = file3;
        try {
            // A failed open leaves d set but b null.
            entry.b = new BufferedOutputStream(new FileOutputStream((File) entry.d), 524288);
        }
        catch (Exception ex3) {
            Log.e("CloneFileStore", "Legacy file create failed", ex3);
        }
        return entry;
    }
}
