package app.wifi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

import device.PasswordState;

/**
 * The Bluetooth beacon scan: what it found (ScanCache.entries) looked up by network name, and the running LE scan,
 * which the link stops once the phones are joined.
 */
public final class ScanHolder {
    public static final ScanHolder instance = new ScanHolder();

    /** The callback of the running LE scan; null when no scan runs. */
    public ScanCallback callback;

    /** The entry the beacon scan found for ssid, or null. */
    public PasswordState findByName(String ssid) {
        if (ssid == null) {
            return null;
        }
        synchronized (ScanCache.entries) {
            for (PasswordState state : ScanCache.entries) {
                if (ssid.equals(state.ssid)) {
                    return state;
                }
            }
        }
        return null;
    }

    /** Same lookup as findByName (the QR path's name for it). */
    public PasswordState find(String ssid) {
        return findByName(ssid);
    }

    /** Starts the LE scan with callback (BluetoothController's beacon scan) unless one runs or LE is off. */
    public void startScanning(BluetoothAdapter adapter, ScanCallback callback) {
        BluetoothLeScanner scanner = adapter == null || this.callback != null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        try {
            scanner.startScan(callback);
            this.callback = callback;
        } catch (SecurityException noPermission) {
        }
    }

    /** Stops the running LE scan, if any. */
    public void stopScanning() {
        ScanCallback running = this.callback;
        this.callback = null;
        if (running == null) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            try {
                scanner.stopScan(running);
            } catch (SecurityException noPermission) {
            }
        }
    }

    /** Same as stopScanning (the connector's name for it). */
    public void stop() {
        stopScanning();
    }
}
