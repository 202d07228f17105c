package gattspec;

import java.util.UUID;

import app.protocol.GattUuids;

/** The GATT service and notify characteristic ids, as the BLE client's dispatcher names them. */
public final class GattIds {
    public static final UUID serviceUuid = GattUuids.SERVICE_UUID;
    public static final UUID notifyUuid = GattUuids.NOTIFY_UUID;

    private GattIds() {
    }
}
