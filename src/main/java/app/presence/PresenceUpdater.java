package app.presence;

import android.text.TextUtils;

import com.sollera.nft.channel.message.UserMessages;

import net.draverix.ConnectionInfo;
import net.draverix.NamedProperties;
import net.draverix.StatusUpdater;

public final class PresenceUpdater implements StatusUpdater {
    public static final NamedProperties[] cacheSpecs = new NamedProperties[]{
            new NamedProperties("collection"),
            new NamedProperties("session_msg"),
            new NamedProperties("promotion_app"),
            new NamedProperties("peer_cache", 2),
            new NamedProperties("peer_drm", 2),
            new NamedProperties("trans_app_data", 4),
            new NamedProperties("media_manage", 1)
    };

    public ConnectionInfo session;
    public UserMessages.UserPresenceMessage presenceMessage;

    /** Sets the name on the session and the presence message unless it is empty. */
    public final UserMessages.UserPresenceMessage updateStatus(String status) {
        // Returns the same presenceMessage object, changed in place. A null or empty status
        // changes neither name. session and presenceMessage must be set before this is called.
        UserMessages.UserPresenceMessage updatedStatus = presenceMessage;
        if (!TextUtils.isEmpty(status)) {
            session.name = status;
            updatedStatus.name = status;
        }
        return updatedStatus;
    }

    /**
     * This phone's session as reached at {@code address} (its own IP on the current network); the presence it
     * announces carries the address too.
     */
    public final ConnectionInfo getSession(String address) {
        session.ip = address;
        session.host = address;
        session.address = presenceMessage.address = address;
        return session;
    }
}
