/*
 * Handles the Wi-Fi Direct connection-info reply for a P2pGroupManager. It acts only while the
 * manager's state is 2. If the group-owner address is missing, it tears down as on a disconnect.
 * Otherwise it moves the state to 3 and passes the owner's IP to the session's controller path.
 */
package app.wifi2;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import download.DownloadHelper;
import peer.PeerSession;

public final class P2pConnectionInfoListener implements WifiP2pManager.ConnectionInfoListener {

    public final P2pGroupManager firework;

    public P2pConnectionInfoListener(P2pGroupManager groupManager) {
        this.firework = groupManager;
    }

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo info) {
        P2pGroupManager p2pGroup = this.firework;
        if (p2pGroup.state == 2) {
            // Without a group owner address there is no peer to reach, so the manager goes through
            // the same teardown as a disconnect.
            if (info == null || info.groupOwnerAddress == null) {
                p2pGroup.onDisconnected();
            } else {
                p2pGroup.state = 3;
                // Cancels the pending message 100 now that connection info has arrived.
                p2pGroup.handler.removeMessages(100);
                PeerSession callback = p2pGroup.callback;
                if (callback != null) {
                    // getHostAddress gives the owner's IP as text; it is stored on the session's
                    // BandHolder before the controller is moved to state 4.
                    String ownerIp = info.groupOwnerAddress.getHostAddress();
                    ((BandHolder) callback.holder).address = ownerIp;
                    HotspotController controller = (HotspotController) ((DownloadHelper) callback.downloader).controller;
                    controller.dispatcher.getClass();
                    controller.setState(4);
                }
            }
        }
    }
}
