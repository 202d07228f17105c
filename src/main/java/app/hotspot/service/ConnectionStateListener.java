package app.hotspot.service;

import net.draverix.ConnectionInfo;
import net.draverix.UserChangeListener;
import net.draverix.UserState;

import java.util.Objects;

public final class ConnectionStateListener implements UserChangeListener {

    public final int type;

    public final NftService serviceImpl;

    public ConnectionStateListener(NftService nftService, int type) {
        this.type = type;
        this.serviceImpl = nftService;
    }

    /**
     * Type 0 forwards to onBeforeUserChange and any other type to onAfterUserChange, so
     * registering one of each runs both hooks.
     */
    @Override // net.draverix.UserChangeListener
    public final void onUserChanged(UserState peerStateChange, ConnectionInfo session) {
        switch (this.type) {
            case 0:
                this.serviceImpl.onBeforeUserChange(peerStateChange, session);
                return;
            default:
                Objects.toString(peerStateChange);
                Thread.currentThread().getName();
                this.serviceImpl.onAfterUserChange(peerStateChange, session);
                return;
        }
    }

    /**
     * Type 2 hears the network monitor: a network came up (its name given). The session's own link to the
     * other phone is reported by WifiConnectionManager (DelayedCallTask), so this is no connect.
     */
    public final void onConnected(String network) {
    }

    /** Type 2: no network now. */
    public final void onDisconnected() {
    }
}
