package session;

import app.session.ClientService;

/** The client session's side of joining the host's Wi-Fi: it hears when the connection comes up or goes. */
public interface ConnectListener extends ClientService {
    void onConnectChanged(boolean isConnected);
}
