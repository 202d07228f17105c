package app.tasks;

import app.presence.PresenceCache;
import net.draverix.ConnectionInfo;
import net.draverix.UserState;

/**
 * Tells the session store's listener, off the caller's thread, that a peer's session changed. A host name read
 * from the peer's SSID (null when its SSID is not one of the app's) becomes the session's nickname first.
 */
public final class SessionUpdateTask implements Runnable {
    private final PresenceCache store;
    private final ConnectionInfo session;
    private final String name;

    public SessionUpdateTask(PresenceCache store, ConnectionInfo session, String name) {
        this.store = store;
        this.session = session;
        this.name = name;
    }

    @Override
    public void run() {
        if (name != null) {
            session.nickname = name;
        }
        if (store.listener != null) {
            store.listener.onUserChanged(UserState.CHANGED, session);
        }
    }
}
