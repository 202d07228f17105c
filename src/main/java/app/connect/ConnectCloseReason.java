package app.connect;

/** Why the connecting dialog closed. */
public enum ConnectCloseReason {
    CONNECTED,
    CANCEL,
    FAILED
}
