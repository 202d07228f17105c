package app.scan;

/** The radio through which a network entry was found. */
public enum ScanType {
    WIFI,
    BLE,
    LAN
}
