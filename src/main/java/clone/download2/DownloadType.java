/*
 * Declares the one download kind and a SparseArray that looks it up by int key.
 */
package clone.download2;

import android.util.SparseArray;

public enum DownloadType {
    DOWNLOAD_CONTENT;

    public static final SparseArray typeLookup;

    static {
        typeLookup = new SparseArray();
        final DownloadType[] values;
        for (int length = (values = values()).length, i = 0; i < length; ++i) {
            final DownloadType downloadType = values[i];
            // Each constant is stored under key 0, so key 0 maps to DOWNLOAD_CONTENT.
            DownloadType.typeLookup.put(0, downloadType);
        }
    }
}
