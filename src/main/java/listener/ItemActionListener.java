package listener;

import download.DownloadItem;
import transfer.TransferDetail;

/** What a history row's buttons ask of the screen that shows it: re-import an item, or explain a blocked install. */
public interface ItemActionListener {
    /** Asks for storage access before re-importing item of the detail row; requestId names the request. */
    void startRequest(long requestId, DownloadItem item, TransferDetail detail);

    /** Explains that installing apps from this source must be allowed first. */
    void showUnknownSourceDialog(DownloadItem item);

    /** Re-imports item, asking first for the permissions its kind needs. */
    void handleAction(DownloadItem item);
}
