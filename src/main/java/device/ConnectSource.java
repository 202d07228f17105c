package device;

/** How the client learned of the network it joins: from the host's QR code, a Wi-Fi scan, Bluetooth or by hand. */
public enum ConnectSource {
    QRCODE,
    SCAN,
    BLUETOOTH,
    MANUAL
}
