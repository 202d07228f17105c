package discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth device discovery. state 2 means discovery is running, so a periodic refresh
 * (RunnableDispatcher kind 21) resets it and starts a fresh pass.
 */
public final class DiscoveryManager {
    public static final int STATE_DISCOVERING = 2;

    public final BluetoothAdapter adapter;
    public int state;
    /** Devices found in the current pass. */
    public final List<BluetoothDevice> found = new ArrayList<>();

    public DiscoveryManager(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /** Ends the current pass: cancels a running discovery and forgets the devices it found. */
    public void reset() {
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        found.clear();
    }
}
