package clone.event;

import android.os.Bundle;

import app.download.MediaItem;

/** Hears how the download groups go: progress, an item's status (bundle "ShareStatus" and "param"), cancel. */
public interface UiEventListener {
    void onProgress(UiEvent group);

    void onStatusChanged(UiEvent group, MediaItem item, Bundle status);

    void onCancel(UiEvent group);
}
