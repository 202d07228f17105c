package app.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import java.util.List;

import android.bluetooth.BluetoothGattDescriptor;

import app.ble.DelayedTask;
import app.ble.GattCallback;
import app.handler.TimeoutHandler;
import app.protocol.GattUuids;

/**
 * The client's GATT link to a host phone: after connecting it discovers the services, subscribes to the status
 * characteristic, writes its own frame, reads the host's status and then the credential frame (GattCallback drives
 * the steps). Timers run on handler (101 answer, 102 discovery, 103 connection).
 */
public final class GattConnection {
    /** Time the link settles after connecting before services are discovered. */
    public static final int SETTLE_MS = 600;
    /** Time the host gets to answer a read or write. */
    public static final long ANSWER_MS = 10000L;

    public final Object adapter;
    public final Object handler;
    public Object gatt;
    public Object targetAddress;
    public Object services;
    public int attempts;
    /** The status characteristic this client is subscribed to, or null. */
    public Object notifyCharacteristic;
    public final GattCallback gattCallback;

    public GattConnection(BluetoothAdapter adapter) {
        this.adapter = adapter;
        this.handler = new TimeoutHandler(this, Looper.getMainLooper(), 0);
        this.gattCallback = new GattCallback(this);
    }

    /** After the link came up: discover the services once it settled; discovery must end within timeout ms. */
    public static void scheduleReconnect(GattConnection connection, int timeout) {
        ((TimeoutHandler) connection.handler).postDelayed(new DelayedTask(connection, timeout, SETTLE_MS, 0), SETTLE_MS);
    }

    /** Discovers the services again now; discovery must end within timeout ms. */
    public static void reconnect(GattConnection connection, int timeout) {
        ((TimeoutHandler) connection.handler).post(new DelayedTask(connection, timeout, 0, 0));
    }

    /**
     * Turns the host's notifications of this characteristic on or off: locally, and on the host through the client
     * characteristic configuration descriptor (whose written answer, GattCallback.onDescriptorWrite, goes on with
     * the exchange). False when the link or the descriptor is missing or the write could not start.
     */
    public boolean setNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        BluetoothGatt current = (BluetoothGatt) gatt;
        if (current == null || !current.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattUuids.DESCRIPTOR_UUID);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return current.writeDescriptor(descriptor);
    }

    /** The discovered service with this uuid, or null. */
    public BluetoothGattService findService(String uuid) {
        List<?> list = (List<?>) services;
        if (list == null) {
            return null;
        }
        for (Object item : list) {
            BluetoothGattService service = (BluetoothGattService) item;
            if (service.getUuid().toString().equalsIgnoreCase(uuid)) {
                return service;
            }
        }
        return null;
    }

    /** Reads the credential frame (the link now carries it whole); false when the read could not start. */
    public boolean negotiateMtu() {
        return read(GattUuids.READ_UUID);
    }

    /** The client's frame was written: reads the host's status in answer; false when the read could not start. */
    public boolean validateWrite(BluetoothGattCharacteristic written) {
        return read(GattUuids.NOTIFY_UUID);
    }

    /** Before a write: the host must answer within ANSWER_MS. */
    public void prepareWrite() {
        TimeoutHandler timer = (TimeoutHandler) handler;
        timer.removeMessages(101);
        timer.sendEmptyMessageDelayed(101, ANSWER_MS);
    }

    /** Gives the link up: timers stopped, the gatt disconnected and closed. */
    public void close() {
        TimeoutHandler timer = (TimeoutHandler) handler;
        timer.removeMessages(101);
        timer.removeMessages(102);
        timer.removeMessages(103);
        BluetoothGatt current = (BluetoothGatt) gatt;
        gatt = null;
        services = null;
        if (current != null) {
            current.disconnect();
            current.close();
        }
    }

    private boolean read(java.util.UUID uuid) {
        BluetoothGatt current = (BluetoothGatt) gatt;
        BluetoothGattService service = findService(GattUuids.SERVICE_UUID.toString());
        if (current == null || service == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
        if (characteristic == null || !current.readCharacteristic(characteristic)) {
            return false;
        }
        prepareWrite();
        return true;
    }
}
