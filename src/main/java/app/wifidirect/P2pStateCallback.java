/*
 * Follows the Wi-Fi Direct enabled state. Enabled sets up an inactive manager by initializing it,
 * registering its listeners and starting it, in that order; disabled resets an active manager;
 * every other state, and any state that finds the manager already as wanted, does nothing.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pManager;

public final class P2pStateCallback implements WifiP2pManager.P2pStateListener {
    public final ChannelOptions manager;

    public P2pStateCallback(final ChannelOptions manager) {
        this.manager = manager;
    }

    public final void onP2pStateAvailable(final int state) {
        if (WifiP2pManager.WIFI_P2P_STATE_ENABLED == state) {
            final ChannelOptions channelOptions = this.manager;
            if (!channelOptions.active) {
                channelOptions.initialize();
                this.manager.registerListeners();
                this.manager.start();
            }
        }
        else if (WifiP2pManager.WIFI_P2P_STATE_DISABLED == state) {
            final ChannelOptions channelOptions2 = this.manager;
            if (channelOptions2.active) {
                channelOptions2.reset("api state changed", false);
            }
        }
    }
}
