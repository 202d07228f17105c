/*
 * Channel listener that does nothing when the Wi-Fi Direct channel disconnects.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pManager;

public final class ChannelDisconnectListener implements WifiP2pManager.ChannelListener {
    @Override
    public final void onChannelDisconnected() {
    }
}
