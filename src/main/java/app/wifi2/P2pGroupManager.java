/*
 * Owns one Wi-Fi Direct channel and a state value that is 1 after a reset and 3 once
 * P2pConnectionInfoListener has accepted the group owner address. State 2 is the only state in
 * which that listener accepts connection info. Broadcasts handled by WifiTask either request
 * connection info through getChannel or call onDisconnected. onDisconnected releases the receiver,
 * group and channel, then tells the PeerSession callback whether state 3 had been reached.
 */
package app.wifi2;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import app.handler.TimeoutHandler;
import peer.PeerSession;
import app.hotspot.SystemEventReceiver;
import app.session.SessionManager;

public final class P2pGroupManager {
    public final P2pConnectionInfoListener connectionListener;
    public WifiP2pManager.Channel channel;
    public final SystemEventReceiver stateReceiver;
    public final TimeoutHandler handler = new TimeoutHandler(this, Looper.getMainLooper(), 8);
    public final WifiP2pManager manager;
    /**
     * Guards the lazy creation of channel in getChannel.
     */
    public final Object lock = new Object();
    public int state = 1;
    public String groupOwnerAddress;
    public PeerSession callback;
    /**
     * Lets release unregister stateReceiver at most once; the compareAndSet skips unregistering
     * unless the receiver is marked as registered.
     */
    public final AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    public String peerAddress;

    public P2pGroupManager() {
        this.connectionListener = new P2pConnectionInfoListener(this);
        this.stateReceiver = new SystemEventReceiver(12, this);
        this.manager = (WifiP2pManager) SessionManager.appContext.getSystemService("wifip2p");
    }

    public final void release() {
        if (this.receiverRegistered.compareAndSet(true, false)) {
            SessionManager.appContext.unregisterReceiver(this.stateReceiver);
        }

        if (this.manager != null && this.channel != null) {
            this.manager.removeGroup(this.channel, new GroupRemovalListener());
        }

        // The channel is closed and cleared only on API 26 and above; below that it stays set, and
        // getChannel keeps returning it.
        if (Build.VERSION.SDK_INT >= 26 && this.channel != null) {
            this.channel.close();
            this.channel = null;
        }
    }

    public final void onDisconnected() {
        this.handler.removeMessages(100);
        // Release runs before the callback, so the group and receiver are torn down first; a state
        // of 1 means nothing was in progress, so no disconnect is reported and a repeated call
        // sends no second notification.
        this.release();
        if (this.state != 1) {
            boolean wasOwner = this.state == 3;
            if (this.callback != null) {
                this.callback.notifyDisconnect(wasOwner);
            }

            this.state = 1;
        }
    }

    public final WifiP2pManager.Channel getChannel() {
        Object lock = this.lock;
        synchronized (lock) {
            if (this.channel == null) {
                // The channel is bound to the main looper, so its callbacks, including the
                // connection-info reply, arrive on the main thread.
                this.channel = this.manager.initialize(SessionManager.appContext, Looper.getMainLooper(), new ChannelDisconnectListener());
            }

            return this.channel;
        }
    }
}
