package app.session;

/** The client session as the transfer screens drive it (WifiConnector). */
public interface ClientService extends ClientSession {
}
