package transfer;

import android.os.Bundle;

import app.download.MediaItem;

/** Follows one transfer record: started, bytes so far, and its outcome with the item it produced. */
public interface RecordListener {
    void onStart(UiEvent record);

    void onProgress(UiEvent record);

    void onResult(UiEvent record, MediaItem mediaItem, Bundle bundle);
}
