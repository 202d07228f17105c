package app.ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;

import app.protocol.FrameCodec;
import app.protocol.GattUuids;
import app.session.SessionManager;
import device.PasswordState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleCredentialServerTest {
    @Test
    public void theHotspotHandedToBluetoothIsReadBackByAClient() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager.appContext = app;
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT");
        assertTrue(BluetoothController.isBluetoothAvailable());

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

        // A client phone reads the credentials characteristic.
        BluetoothDevice phone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        ble.serverHolder.callback.onCharacteristicReadRequest(phone, 1, 0, new BluetoothGattCharacteristic(
                GattUuids.READ_UUID, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        java.util.List<byte[]> answers = shadowOf(server).getResponses();
        PasswordState read = FrameCodec.decodeInfo(answers.get(answers.size() - 1));
        assertEquals(hotspot.ssid, read.ssid);
        assertTrue(read.secured);
    }
}
