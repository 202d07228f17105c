/*
 * Receives the outcome of each advertising start made by BluetoothController. Success and failure
 * are handled alike: both cancel the controller's pending message 123 and count a retry through
 * incrementRetryCount.
 */
package app.ble;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

public final class AdvertiseListener extends AdvertiseCallback {
    public final BluetoothController controller;

    public AdvertiseListener(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartFailure(int errorCode) {
        System.currentTimeMillis();
        BluetoothController.incrementRetryCount(controller);
    }

    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        System.currentTimeMillis();
        BluetoothController.incrementRetryCount(controller);
    }
}
