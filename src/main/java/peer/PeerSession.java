package peer;

import app.wifi2.BandHolder;
import app.wifi2.HotspotController;
import connect.ConnectCallback;
import download.DownloadHelper;

/**
 * One Wi-Fi Direct peer link as P2pGroupManager reports it: holder is the join attempt (a BandHolder, whose
 * address becomes the group owner's), downloader the DownloadHelper whose controller is the HotspotController
 * (state 4 once joined, 2 while not joined). A failed request or a lost group puts the controller back to 2.
 */
public class PeerSession implements ConnectCallback {
    public Object holder;
    public Object downloader;

    public PeerSession(Object holder, Object downloader) {
        this.holder = holder;
        this.downloader = downloader;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            leave();
        }
    }

    /** wasOwner: the link had reached the group-owner stage; either way the peer is gone. */
    public void notifyDisconnect(boolean wasOwner) {
        leave();
    }

    private void leave() {
        if (holder instanceof BandHolder) {
            ((BandHolder) holder).address = null;
        }
        if (downloader instanceof DownloadHelper && ((DownloadHelper) downloader).controller instanceof HotspotController) {
            ((HotspotController) ((DownloadHelper) downloader).controller).setState(2);
        }
    }
}
