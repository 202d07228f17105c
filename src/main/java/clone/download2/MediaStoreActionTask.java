/*
 * Runs one follow-up for a finished entry on CloneFileStore's executor. Action 0 deletes the
 * entry's MediaStore row, and any other value asks the media scanner to index its file.
 */
package clone.download2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.bumptech.glide.j_2;

import java.io.File;

public final class MediaStoreActionTask implements Runnable {

    public final int action;
    public final CloneFileStore store;
    public final j_2 entry;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MediaStoreActionTask.deleteEntry(this.store, this.entry);
                return;
            default:
                // This uses the File in d, which createEntry sets for shared entries below API 29.
                MediaScannerConnection.scanFile(this.store.context,
                        new String[] { ((File) this.entry.d).getAbsolutePath() }, null, null);
                return;
        }
    }

    public MediaStoreActionTask(final CloneFileStore store, final j_2 entry, final int action) {
        super();
        this.action = action;
        this.store = store;
        this.entry = entry;
    }

    /**
     * Any exception from the delete is caught and ignored, so the task itself never throws.
     */
    private static void deleteEntry(final CloneFileStore store, final j_2 entry) {
        try {
            store.context.getContentResolver().delete((Uri) entry.c, null, null);
        } catch (Exception ex) {
        }
    }
}
