/*
 * Runnable whose kind picks one of two jobs. Kind 0 reacts to a Wi-Fi Direct connection-state
 * broadcast for the P2pGroupManager owned by a SystemEventReceiver. Any other kind initializes
 * HotspotUtil, resets WifiStatus, then marks the WifiConnectionManager ready and wakes the threads
 * waiting on it.
 */
package app.wifi2;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import app.hotspot.SystemEventReceiver;
import wifi.WifiStatus;

public final class WifiTask implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public WifiTask(Object owner, int kind, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 : {
                try {
                    P2pGroupManager groupManager = (P2pGroupManager) ((SystemEventReceiver) this.owner).owner;
                    if ("android.net.wifi.p2p.CONNECTION_STATE_CHANGE".equals(((Intent) this.arg).getAction())) {
                        NetworkInfo info = ((NetworkInfo) ((Intent) this.arg).getParcelableExtra("networkInfo"));
                        if (info != null && info.isConnected()) {
                            // A connected link triggers a connection-info request answered by the
                            // manager's P2pConnectionInfoListener; only DISCONNECTED tears down,
                            // and other states are ignored.
                            groupManager.manager.requestConnectionInfo(groupManager.getChannel(), groupManager.connectionListener);
                        } else if (info != null && info.getState() == NetworkInfo.State.DISCONNECTED) {
                            groupManager.onDisconnected();
                        }
                    }
                } catch (Throwable ignored) {
                }
                break;
            }
            default:{
                try {
                    HotspotUtil.initialize((Context) this.arg);
                    WifiStatus.reset();
                    // The flag is set and notifyAll is called while holding the monitor of ready,
                    // matching the timed wait in handleModeChange; if initialization throws, the
                    // flag stays false and that wait ends after 2000 ms.
                    synchronized (((WifiConnectionManager) this.owner).ready) {
                        ((WifiConnectionManager) this.owner).ready.set(true);
                        ((WifiConnectionManager) this.owner).ready.notifyAll();
                    }
                } catch (Throwable ignored) {
                }
                break;
            }
        }
    }
}
