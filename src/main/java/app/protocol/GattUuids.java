package app.protocol;

import java.util.UUID;

/**
 * The app's BLE GATT service: the host advertises SERVICE_UUID; the client reads the network credentials from
 * READ_UUID, is notified of status frames on NOTIFY_UUID (enabled through the standard client characteristic
 * configuration descriptor, DESCRIPTOR_UUID) and the host keeps EXTRA_UUID for further data.
 */
public final class GattUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("6d1c0001-3f6a-4b2e-9c51-7a0e5c2f9b10");
    public static final UUID READ_UUID = UUID.fromString("6d1c0002-3f6a-4b2e-9c51-7a0e5c2f9b10");
    public static final UUID NOTIFY_UUID = UUID.fromString("6d1c0003-3f6a-4b2e-9c51-7a0e5c2f9b10");
    public static final UUID EXTRA_UUID = UUID.fromString("6d1c0004-3f6a-4b2e-9c51-7a0e5c2f9b10");
    /** The Bluetooth SIG's Client Characteristic Configuration descriptor (0x2902). */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private GattUuids() {
    }
}
