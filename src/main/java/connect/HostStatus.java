package connect;

/** Where the host screen is: preparing, starting its hotspot, showing the QR code, or failed. */
public enum HostStatus {
    INITING,
    HOTSPOT_STARTING,
    HOTSPOT_STARTED,
    HOTSPOT_FAILED
}
