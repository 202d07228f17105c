package app.server;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;

import java.util.HashSet;

import app.ble.BluetoothHolder;
import app.ble.GattServerCallback;
import app.dispatch.RunnableDispatcher;
import app.protocol.FrameCodec;
import app.protocol.GattUuids;
import app.session.SessionManager;
import device.PasswordState;

/**
 * The host's GATT server and what it serves: the network credentials (password), the clients subscribed to status
 * notifications, the last connected device and whether the client said it can use 5 GHz (ackReceived).
 */
public final class GattServerHolder {
    public Object subscribers;
    public Object password;
    public boolean ackReceived;
    public Object connectTime;
    public GattServerCallback callback;
    public BluetoothManager manager;
    public Object server;
    public Object device;

    /**
     * New credentials to serve (null: none yet). The server is opened with the app's service when needed, and each
     * subscribed client is notified of the new status, the same frame a read of GattUuids.NOTIFY_UUID gives.
     */
    public void updateConfig(PasswordState config) {
        password = config == null ? null : new PasswordState(config);
        BluetoothGattServer gattServer = (BluetoothGattServer) server;
        if (gattServer == null && manager != null && SessionManager.appContext != null) {
            gattServer = manager.openGattServer(SessionManager.appContext, callback);
            if (gattServer != null) {
                gattServer.addService(buildService());
            }
            server = gattServer;
        }
        if (gattServer == null || subscribers == null) {
            return;
        }
        BluetoothGattService service = gattServer.getService(GattUuids.SERVICE_UUID);
        BluetoothGattCharacteristic status = service == null ? null : service.getCharacteristic(GattUuids.NOTIFY_UUID);
        if (status == null) {
            return;
        }
        byte[] frame = new byte[3];
        frame[0] = (byte) ((1 & 0xF) << 4 | 2 & 0xF);
        frame[1] = (byte) (password == null ? 1 : 0);
        frame[2] = (byte) (FrameCodec.encodePasswordState((PasswordState) password) & 255);
        status.setValue(frame);
        for (Object subscriber : (HashSet<?>) subscribers) {
            gattServer.notifyCharacteristicChanged((BluetoothDevice) subscriber, status, false);
        }
    }

    /**
     * The host's teardown (config null: nothing to serve any more): the beacon is no longer advertised and the server
     * is closed as when its client leaves (RunnableDispatcher 26).
     */
    public void getServer(PasswordState config) {
        password = config;
        BluetoothHolder.INSTANCE.advertise(config);
        if (server != null) {
            SessionManager.executor.execute(new RunnableDispatcher(26, callback));
        }
    }

    /** The server was closed: nobody is subscribed any more and the client's answer is forgotten. */
    public void onClosed() {
        if (subscribers != null) {
            ((HashSet<?>) subscribers).clear();
        }
        ackReceived = false;
    }

    private static BluetoothGattService buildService() {
        BluetoothGattService service = new BluetoothGattService(GattUuids.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(GattUuids.READ_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        BluetoothGattCharacteristic status = new BluetoothGattCharacteristic(GattUuids.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        status.addDescriptor(new BluetoothGattDescriptor(GattUuids.DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(status);
        return service;
    }
}
