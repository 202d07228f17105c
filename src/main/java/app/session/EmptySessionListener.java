/*
 * Implements SessionListener with callbacks that do nothing, while the two getters return whatever
 * StatusUpdater and PresenceStore were put into its public fields. SessionManager.getListener
 * fills one with the shared caches and returns it when no service is active, so callers never need
 * a null check.
 */
package app.session;

import com.sollera.nft.channel.message.UserMessages;

import net.draverix.PresenceStore;
import net.draverix.StatusUpdater;
import net.draverix.UserChangeListener;

public final class EmptySessionListener implements SessionListener {
    /**
     * Stays null unless the creator assigns it, and getSessionInfo returns it unchanged.
     */
    public StatusUpdater sessionInfo;
    public PresenceStore deviceInfo;

    @Override
    public void onPresenceChanged(UserMessages.UserPresenceMessage presence, boolean isUser) {
    }

    @Override
    public void onInfo(String message) {
    }

    @Override
    public void onWarning(String message) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onPeerAdded(UserChangeListener listener) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public StatusUpdater getSessionInfo() {
        return this.sessionInfo;
    }

    @Override
    public void onPeerUpdated(UserChangeListener listener) {
    }

    @Override
    public PresenceStore getDeviceInfo() {
        return this.deviceInfo;
    }

    @Override
    public void onPeerRemoved(UserChangeListener listener) {
    }

    @Override
    public void onUserKicked(UserMessages.UserKickedMessage message) {
    }
}
