/*
 * Publishes a MediaStore item after a successful write on API 29 and later, running on
 * CloneFileStore's executor. It first sets the file's modified time if the file exists, then
 * clears is_pending so the item becomes visible, and last writes the dates.
 */
package clone.download2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.j_2;

import java.io.File;

public final class PendingMediaUpdateTask implements Runnable {

    public final CloneFileStore store;
    public final long modifiedTime;
    public final j_2 entry;

    @Override
    public final void run() {
        CloneFileStore cloneFileStore = this.store;
        final long modifiedTime = this.modifiedTime;
        final j_2 target = this.entry;

        final CloneFileStore owner = cloneFileStore;
        final long time = modifiedTime;
        final j_2 entry = target;
        try {
            if (time > 0 && (File) entry.d != null && ((File) entry.d).exists()) {
                ((File) entry.d).setLastModified(time);
            }
            ContentResolver contentResolver = owner.context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // Publishing happens before the date update, so the item is already visible if the
            // date update fails.
            contentValues.put("is_pending", Integer.valueOf(0));
            contentResolver.update((Uri) entry.c, contentValues, null, null);
            if (time > 0) {
                ContentValues contentValues2 = new ContentValues();
                // The dates are stored in seconds and datetaken in milliseconds, so a time of 5500
                // gives 5 and 5500.
                long seconds = time / 1000;
                contentValues2.put("date_modified", Long.valueOf(seconds));
                contentValues2.put("date_added", Long.valueOf(seconds));
                contentValues2.put("datetaken", Long.valueOf(time));
                contentResolver.update((Uri) entry.c, contentValues2, null, null);
            }
        } catch (Exception ex) {
            Log.w("CloneFileStore", "Async MediaStore update failed", ex);
        }
    }

    public PendingMediaUpdateTask(final CloneFileStore store, final long modifiedTime, final j_2 entry) {
        super();
        this.store = store;
        this.modifiedTime = modifiedTime;
        this.entry = entry;
    }
}
