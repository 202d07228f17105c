package com.gallatro.zclone.ui.transfer.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.ble.BleCredentialServerTest;
import app.connect.Connect5GNotSupportDialog;
import app.connect.PasswordDialog;
import app.hotspot.service.WifiConnector;
import hotspot.FileNameUtils;
import app.protocol.FrameCodec;
import app.protocol.GattUuids;
import app.wifi2.HotspotNetworkCallback;
import device.PasswordState;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.AppFlow;
import com.gallatro.zclone.ui.transfer.TransferFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
public class ClientFragmentTest {
    /** The code HostFragment shows for a 2.4 GHz hotspot "AndroidShare_4821" with password "pass1234word". */
    private static final String CODE =
            "http://transfer.example/0?t=1&d=1&sid=AndroidShare_4821&b=0&ps=cGFzczEyMzR3b3Jk&pi=0";

    private final Application app = RuntimeEnvironment.getApplication();
    private AppFlow flow;
    private TransferFragment transfer;
    private ClientFragment client;

    /** From the start to the scan screen of a receiver whose old phone is an Android phone. */
    private void openScanner() {
        shadowOf(app).grantPermissions(Arrays.copyOf(AppFlow.CLIENT_PERMISSIONS, 4));
        flow = AppFlow.agreed();
        flow.tap("接收：这是新手机");
        flow.tap("安卓手机");
        flow.settle(1000);
        transfer = flow.fragment(TransferFragment.class);
        assertEquals(R.id.clientFragment, transfer.innerNavController.getCurrentDestination().getId());
        client = flow.fragment(ClientFragment.class);
    }

    /** Before joining, the receiver asks for what it needs to restore the data, and is given it. */
    private void grantRestorePermissions() {
        assertEquals(R.id.permissionFragment, transfer.innerNavController.getCurrentDestination().getId());
        shadowOf(app).grantPermissions(AppFlow.CLIENT_PERMISSIONS);
        flow.tap("一键授权");
        flow.settle(1000);
    }

    @Test
    public void receiverOfAnAndroidPhoneScansTheSendersCodeAndJoinsItsHotspot() throws Exception {
        openScanner();
        flow.scan(client, CODE);
        grantRestorePermissions();

        // Back on the scan screen it connects: the popup shows, and the system is asked for the hotspot's network.
        assertEquals(R.id.clientFragment, transfer.innerNavController.getCurrentDestination().getId());
        assertTrue(flow.texts(), flow.texts().contains("正在连接旧手机"));
        assertEquals("AndroidShare_4821", client.connectingDevice.ssid);
        assertEquals("pass1234word", client.connectingDevice.password);
        assertEquals(1, client.connectingDevice.connectType);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        HotspotNetworkCallback join = (HotspotNetworkCallback) shadowOf(cm).getNetworkCallbacks().stream()
                .filter(c -> c instanceof HotspotNetworkCallback).findFirst().get();

        // A wrong password: the system can't give the network, and the receiver is asked for the password.
        join.onUnavailable();
        flow.settle(1000);
        assertTrue(client.getChildFragmentManager().findFragmentByTag("connect_password") instanceof PasswordDialog);
    }

    @Test
    public void aFiveGhzHotspotOnAPhoneWithoutFiveGhzIsNotJoined() throws Exception {
        shadowOf(app.getSystemService(WifiManager.class)).setIs5GHzBandSupported(false);
        openScanner();
        flow.scan(client, CODE.replace("&b=0&", "&b=1&"));
        grantRestorePermissions();
        assertTrue(client.getChildFragmentManager().findFragmentByTag("5g_not_support") instanceof Connect5GNotSupportDialog);
        assertNull(client.connectingDevice);
    }

    /**
     * The scan page's start looks for the hosts' beacons beside its Wi-Fi scan. A host heard is read over
     * GATT (the test plays its answer, the credential frame), and the link closes; the Wi-Fi scan then lists the
     * host's network with the password read (source "bt").
     */
    @Test
    public void theScanPageReadsANearbyHostsCredentialsOverBluetooth() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        openScanner();
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());

        String ssid = FileNameUtils.buildName(app, "pass1234word", "Pixel", 0);
        int hash = ssid.hashCode();
        byte[] beacon = {1, (byte) (hash >> 24), (byte) (hash >> 16), (byte) (hash >> 8), (byte) hash, 0};
        for (int i = 0; i < 5; i++) beacon[5] += beacon[i];
        BluetoothDevice host = adapter.getRemoteDevice("00:11:22:33:44:55");
        BleCredentialServerTest.hear(adapter, host, beacon);
        BluetoothGatt link = shadowOf(host).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic credentials = new BluetoothGattCharacteristic(GattUuids.READ_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        credentials.setValue(FrameCodec.encodeInfo(0, ssid, "pass1234word", 1, true));
        shadowOf(link).getGattCallback().onCharacteristicRead(link, credentials, BluetoothGatt.GATT_SUCCESS);
        assertTrue(shadowOf(link).isClosed());

        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(ssid, "02:11:22:33:44:55", "[WPA2-PSK-CCMP]", -40, 2437)));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        flow.settle(1000);
        PasswordState found = (PasswordState) ((WifiConnector) transfer.hostService).messageQueue.stateListeners.get(0);
        assertEquals(ssid, found.ssid);
        assertEquals("pass1234word", found.password);
        assertEquals("bt", found.sourceName);
    }
}
