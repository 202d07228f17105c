package app.session;

import com.sollera.nft.channel.message.UserMessages;

import net.draverix.PresenceStore;
import net.draverix.StatusUpdater;
import net.draverix.UserChangeListener;

/**
 * Receives session events and exposes the shared session and device state objects.
 */
public interface SessionListener {
    StatusUpdater getSessionInfo();

    PresenceStore getDeviceInfo();

    void onInfo(String message);

    void onWarning(String message);

    void onError(String message);

    /** Removes listener from the channel's user-change listeners. */
    void onPeerAdded(UserChangeListener listener);

    void onPeerUpdated(UserChangeListener listener);

    /** Adds listener to the channel's user-change listeners, unless it is there already. */
    void onPeerRemoved(UserChangeListener listener);

    void onUserKicked(UserMessages.UserKickedMessage message);

    void onPresenceChanged(UserMessages.UserPresenceMessage presence, boolean isUser);

    void onStopped();
}
