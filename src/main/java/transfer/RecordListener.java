package transfer;

import android.os.Bundle;

import app.download.MediaItem;
import clone.event.UiEvent;
import clone.event.UiEventListener;

/**
 * Follows one transfer record: started, bytes so far, and its outcome with the item it produced. It is the
 * progress side of the proxy's UiEventListener: a status change is the record's result.
 */
public interface RecordListener extends UiEventListener {
    void onStart(UiEvent record);

    void onProgress(UiEvent record);

    void onResult(UiEvent record, MediaItem mediaItem, Bundle bundle);

    @Override
    default void onStatusChanged(UiEvent group, MediaItem item, Bundle status) {
        onResult(group, item, status);
    }

    @Override
    default void onCancel(UiEvent group) {
    }
}
