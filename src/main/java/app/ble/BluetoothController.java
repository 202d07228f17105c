/*
 * Owns the Bluetooth side of sharing network credentials. As a host, it advertises a six-byte
 * beacon and serves the credentials from a GATT server. As a client, it scans for other hosts'
 * beacons and reads their credentials over a GATT link. setConfig is the entry point for the host
 * role: it stores the credentials, pushes them to the server holder and re-advertises. The scan,
 * advertise and GATT callbacks all hold this controller and reach its state directly: devices,
 * currentConfig, the flags, handler and retryCount.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelUuid;

import device.PasswordState;
import app.gatt.GattConnection;
import app.handler.TimeoutHandler;
import app.hotspot.SystemEventReceiver;
import app.protocol.GattUuids;
import app.server.GattServerHolder;
import app.session.SessionManager;
import app.wifi.ScanHolder;
import app.wifi.WifiBandChecker;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Vector;

public final class BluetoothController {

    public static final int STATE_IDLE = 0;

    public BluetoothManager bluetoothManager;
    /**
     * Whether the host reports itself enabled; it becomes flag bit 2 of the beacon.
     */
    public boolean isEnabled;
    /**
     * Whether 5 GHz Wi-Fi is supported; it is rechecked on each setConfig and becomes flag bit 4.
     */
    public boolean available;
    /**
     * The credentials being shared, or null when there are none.
     */
    public PasswordState currentConfig;
    public final GattServerHolder serverHolder;
    /**
     * The last beacon seen for each device address, written by BeaconScanCallback and kept in
     * insertion order.
     */
    public final LinkedHashMap devices = new LinkedHashMap();
    /**
     * Counted up by incrementRetryCount and never past 11.
     */
    public int retryCount = 0;
    public final TimeoutHandler handler;
    /** Hears how a start of the beacon's advertising went. */
    public final AdvertiseListener advertiseListener;
    /** The client's GATT link to a host its beacon scan found. */
    public final GattConnection gattConnection;
    /** Hears the hosts' beacons while the scan runs. */
    public final BeaconScanCallback scanCallback;

    /**
     * Order matters here: scanCallback and bluetoothManager must exist before startScan, which
     * passes both to ScanHolder. If the Bluetooth system service is missing, both GattConnection
     * and the scan are given a null adapter.
     */
    public BluetoothController() {
        BluetoothAdapter adapter = null;
        DialogBinding dialogBinding = new DialogBinding(0);
        dialogBinding.items = new Vector<>();
        new SystemEventReceiver(8, dialogBinding);
        this.scanCallback = new BeaconScanCallback(this);
        this.advertiseListener = new AdvertiseListener(this);
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new TimeoutHandler(this, mainLooper, 3);
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) SessionManager.appContext.getSystemService("bluetooth");
        }
        BluetoothManager bluetoothManager = this.bluetoothManager;
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        }
        this.gattConnection = new GattConnection(adapter);
        startScan();
        BluetoothManager bluetoothManager1 = this.bluetoothManager;
        // The server holder starts with no subscribers, no credentials, no acknowledgement and
        // connectedAt 0. GattServerCallback treats connectedAt 0 as "no client connected".
        GattServerHolder gattServerHolder = new GattServerHolder();
        gattServerHolder.subscribers = new HashSet();
        gattServerHolder.password = null;
        gattServerHolder.ackReceived = false;
        ConnectTime connectTime = new ConnectTime();
        connectTime.connectedAt = 0L;
        gattServerHolder.connectTime = connectTime;
        GattServerCallback callback = new GattServerCallback(gattServerHolder);
        gattServerHolder.callback = callback;
        gattServerHolder.manager = bluetoothManager1;
        this.serverHolder = (gattServerHolder);

        Context context = SessionManager.appContext;
        this.available = (WifiBandChecker.is5GhzSupported(context));
    }

    /** Starts the scan for the hosts' beacons (ScanHolder stops it), unless it runs. */
    public final void startScan() {
        ScanHolder.instance.startScanning(bluetoothManager == null ? null : bluetoothManager.getAdapter(), scanCallback);
    }

    public static void incrementRetryCount(BluetoothController controller) {

        TimeoutHandler handler = controller.handler;
        // Pending message 123 is always dropped. A retry is counted only while credentials are set
        // and the count is at most 10, so the count stops at 11.
        handler.removeMessages(123);
        if (controller.currentConfig == null || controller.retryCount > 10) {
            return;
        }
        controller.retryCount++;

    }

    /**
     * On API 31 and above, the answer is whatever c_2.r returns for the three Bluetooth permission
     * names. Below that, it needs both the Bluetooth system service and a default adapter.
     */
    public static boolean isBluetoothAvailable() {
        Context appContext = SessionManager.appContext;
        boolean bool;
        if (Build.VERSION.SDK_INT >= 31) {
            bool = com.bumptech.glide.c_2.r(appContext, new String[]{"android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
        } else if (appContext.getSystemService("bluetooth") != null && BluetoothAdapter.getDefaultAdapter() != null) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public final void setConfig(PasswordState config, boolean isEnabled) {
        // A non-null config equal to the current one is a no-op, so the isEnabled passed with it
        // is ignored as well. A null config always passes and clears the credentials.
        if (config != null && config.equals(this.currentConfig))
            return;
        Objects.toString(config);
        // isEnabled and available are set before advertise runs, because advertise reads both into
        // the beacon flags.
        this.isEnabled = isEnabled;
        Context context = SessionManager.appContext;
        available = (WifiBandChecker.is5GhzSupported(context));
        // A new PasswordState built from config is stored, not the caller's object.
        currentConfig = (config == null) ? null : (new PasswordState(config));
        serverHolder.updateConfig(config);
        advertise(config);
    }

    /**
     * Advertises the beacon of these credentials as service data of GattUuids.SERVICE_UUID (what BeaconScanCallback
     * reads: flags 1 visible, 2 enabled, 4 5 GHz; the network name's hash; the sum of those five bytes), replacing
     * the one advertised before; null stops advertising.
     */
    public final void advertise(PasswordState config) {
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        BluetoothLeAdvertiser advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            return;
        }
        // Stopping first leaves at most one advertisement on this listener, and with a null config
        // it leaves advertising off.
        advertiser.stopAdvertising(advertiseListener);
        if (config == null) {
            return;
        }
        int hash = config.getSsid().hashCode();
        // Example: enabled without 5 GHz gives flags 1|2 = 3, and hash 0x10203040 gives bytes 0x10
        // 0x20 0x30 0x40. The loop adds 3+16+32+48+64 = 163, which is stored as the byte 0xA3.
        byte[] beacon = {(byte) (1 | (isEnabled ? 2 : 0) | (available ? 4 : 0)), (byte) (hash >> 24),
                (byte) (hash >> 16), (byte) (hash >> 8), (byte) hash, 0};
        for (int i = 0; i < 5; i++) {
            beacon[5] += beacon[i];
        }
        advertiser.startAdvertising(new AdvertiseSettings.Builder().setConnectable(true).build(),
                new AdvertiseData.Builder().addServiceData(new ParcelUuid(GattUuids.SERVICE_UUID), beacon).build(),
                advertiseListener);
    }
}
