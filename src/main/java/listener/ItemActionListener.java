package listener;

import model.DownloadItem;
import transfer.TransferDetail;

/**
 * What a history row asks of its screen: re-import an item (handleAction), ask for the storage
 * permission before a request on a stored detail (startRequest), and explain that installing
 * apps from unknown sources must be allowed (showUnknownSourceDialog).
 */
public interface ItemActionListener {
    void startRequest(long requestId, DownloadItem item, TransferDetail detail);

    void showUnknownSourceDialog(DownloadItem item);

    void handleAction(DownloadItem item);
}
