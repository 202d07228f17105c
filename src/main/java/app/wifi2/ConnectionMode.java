package app.wifi2;

/** Who asked for a Wi-Fi connection: the app by itself after a scan, or the user (QR code, password). */
public enum ConnectionMode {
    MODE_AUTO,
    MODE_USER
}
