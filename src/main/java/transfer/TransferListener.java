package transfer;

import net.draverix.ConnectionInfo;
import net.draverix.UserState;

/** Hears when a peer's presence on the message channel changes (came online, left), with its connection info. */
public interface TransferListener {
    void onAfterUserChange(UserState state, ConnectionInfo info);
}
