package app.ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import app.protocol.GattUuids;
import app.session.SessionManager;
import app.wifi.ScanHolder;
import device.PasswordState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleCredentialServerTest {
    /**
     * The host hands its hotspot to Bluetooth; it serves it over GATT and advertises its beacon. A client's
     * running scan hears the beacon (the test plays the radio between the two phones of this one process), opens a
     * GATT link to the host and reads the credentials the host's server answers; the client then knows the network.
     * The host's teardown then stops both.
     */
    @Test
    public void theHostAdvertisesAndAClientScanFindsItAndReadsItsCredentials() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager.appContext = app;
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT");
        assertTrue(BluetoothController.isBluetoothAvailable());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        // As NftServiceImpl.onActive does once its hotspot is up.
        PasswordState hotspot = new PasswordState(1);
        hotspot.ssid = "AndroidShare_" + System.nanoTime() % 10000;
        hotspot.password = "pass1234word";
        hotspot.securityType = 1;
        hotspot.secured = true;
        BluetoothController ble = BluetoothHolder.INSTANCE;
        ble.setConfig(hotspot, false);
        BluetoothGattServer server = (BluetoothGattServer) ble.serverHolder.server;
        assertNotNull(server);

        // The host's advertisement reaches the running scan, from the host phone's address.
        byte[] beacon = shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData().getServiceData()
                .get(new ParcelUuid(GattUuids.SERVICE_UUID));
        BluetoothDevice host = adapter.getRemoteDevice("00:11:22:33:44:55");
        hear(adapter, host, beacon);
        BluetoothGatt link = shadowOf(host).getBluetoothGatts().get(0);

        // Over the link the client reads the credentials characteristic, which the host's server answers.
        BluetoothDevice client = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        BluetoothGattCharacteristic credentials = new BluetoothGattCharacteristic(GattUuids.READ_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        ble.serverHolder.callback.onCharacteristicReadRequest(client, 1, 0, credentials);
        java.util.List<byte[]> answers = shadowOf(server).getResponses();
        credentials.setValue(answers.get(answers.size() - 1));
        shadowOf(link).getGattCallback().onCharacteristicRead(link, credentials, BluetoothGatt.GATT_SUCCESS);
        PasswordState read = ScanHolder.instance.findByName(hotspot.ssid);
        assertNotNull(read);
        assertTrue(read.secured);
        assertEquals("pass1234word", read.password);

        // The hotspot goes down (NftServiceImpl's teardown): the beacon is no longer advertised, the server closes.
        ble.serverHolder.getServer(null);
        for (int i = 0; i < 100 && !shadowOf(server).isClosed(); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(server).isClosed());
        assertEquals(0, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
    }

    /** The running beacon scans hear a host's advertisement of this beacon (the radio between the two phones). */
    public static void hear(BluetoothAdapter adapter, BluetoothDevice host, byte[] beacon) {
        ByteBuffer air = ByteBuffer.allocate(19 + beacon.length).order(ByteOrder.LITTLE_ENDIAN);
        air.put((byte) (17 + beacon.length)).put((byte) 0x21).putLong(GattUuids.SERVICE_UUID.getLeastSignificantBits())
                .putLong(GattUuids.SERVICE_UUID.getMostSignificantBits()).put(beacon);
        ScanResult heard = new ScanResult(host, ScanRecord.parseFromBytes(air.array()), -50, 0L);
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(1, heard);
        }
    }
}
