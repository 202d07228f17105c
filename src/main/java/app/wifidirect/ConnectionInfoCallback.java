/*
 * Reacts to Wi-Fi Direct connection info: depending on kind it either hands the info to the
 * session executor or checks that a group exists with this device as its owner.
 */
package app.wifidirect;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import app.executor.DispatchRunnable;
import app.session.SessionManager;


/**
 * Kind 0 forwards the info to SessionManager.executor under code 25. Other kinds expect a
 * ManagerHolder whose manager is a ChannelOptions.
 */
public final class ConnectionInfoCallback implements WifiP2pManager.ConnectionInfoListener {
    public final int kind;
    public final Object target;

    public ConnectionInfoCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConnectionInfoAvailable(final WifiP2pInfo info) {
        switch(kind) {
            case 0:
                boolean isGroupOwner = info.isGroupOwner;
                SessionManager.executor.execute(new DispatchRunnable(this, 25, info));
                break;
            default:
                // A missing group or a client role resets the manager, but only while it is
                // active; a formed group owned by this device leaves it untouched.
                if (!info.groupFormed || !info.isGroupOwner) {
                    ChannelOptions channelOptions = (ChannelOptions) ((ManagerHolder) target).manager;
                    if (channelOptions.active) {
                        channelOptions.reset("loop check!", false);
                    }
                }
                break;
        }
    }
}
