/*
 * Receives Wi-Fi Direct channel-disconnected callbacks and takes no action on them.
 */
package app.wifi2;

import android.net.wifi.p2p.WifiP2pManager;

public final class ChannelDisconnectListener implements WifiP2pManager.ChannelListener {

    @Override
    public final void onChannelDisconnected() {
    }
}
