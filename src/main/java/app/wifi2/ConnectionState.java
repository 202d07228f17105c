package app.wifi2;

/** The Wi-Fi connection state of WifiConnectionManager, apart for connections the app or the user started. */
public enum ConnectionState {
    STATE_DISCONNECTED,
    STATE_AUTO_CONNECTING,
    STATE_AUTO_CONNECTED,
    STATE_MANUAL_CONNECTING,
    STATE_MANUAL_CONNECTED
}
