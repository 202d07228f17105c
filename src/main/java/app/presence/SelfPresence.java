package app.presence;

import net.draverix.ConnectionInfo;

/** This phone as its message channel announces it to the others: its own connection record. */
public final class SelfPresence {
    public ConnectionInfo info;

    public SelfPresence(ConnectionInfo info) {
        this.info = info;
    }
}
