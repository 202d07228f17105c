package app.device

/**
 * How a client reaches the other phone, the enum behind device.PasswordState.type: HOTSPOT joins the
 * host's own hotspot, WLAN finds the host on a network both are on. PasswordState stores it as
 * ordinal + 1 (1 HOTSPOT, 2 WLAN), 0 meaning none, as protocol.ProtocolTypes describes.
 */
enum class DeviceType {
    HOTSPOT,
    WLAN;

    companion object {
        /** The constant a stored PasswordState.type stands for, or null for 0 or an unknown value. */
        @JvmStatic
        fun of(storedType: Int): DeviceType? = entries.getOrNull(storedType - 1)
    }
}
