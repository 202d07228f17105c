package app.job;

import device.PasswordState;
import net.draverix.ConnectionInfo;

/** Where this phone can be reached on the LAN it shares with the other phone (type 2): built from its own session. */
public final class PresenceSession extends PasswordState {
    public PresenceSession(ConnectionInfo session) {
        super(2);
        this.id = session.userId;
        this.host = session.host;
        this.ip = session.ip;
        this.port = session.port;
        this.deviceName = session.name;
        this.displayName = session.name;
    }
}
