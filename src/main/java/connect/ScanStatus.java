package connect;

/** Where the client screen is: scanning for the host's QR code, then connecting to the network it names. */
public enum ScanStatus {
    INITING,
    SCANNING,
    SCAN_FAILED,
    SCANNED,
    CONNECTING,
    CONNECTED,
    CONNECT_FAILED,
    DISCONNECTED
}
