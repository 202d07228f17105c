/*
 * A deferred step whose action depends on kind. Kind 0 starts service discovery on a
 * GattConnection. Any other kind applies a protocol type change to a WifiConnectionManager. The
 * int fields are reused by kind: for kind 0 they hold a timeout and an elapsed time, and otherwise
 * they hold two protocol types.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

import protocol.ProtocolTypes;
import app.wifi2.WifiConnectionManager;
import app.gatt.GattConnection;
import app.handler.TimeoutHandler;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int timeout;
    public final int elapsed;

    public DelayedTask(Object target, int timeout, int elapsed, int kind) {
        this.kind = kind;
        this.target = target;
        this.timeout = timeout;
        this.elapsed = elapsed;
    }

    @Override
    public void run() {
        int type;
        switch (kind) {
            case 0:
                GattConnection gattConnection = (GattConnection) target;
                boolean success = ((BluetoothGatt) gattConnection.gatt).discoverServices();
                // If discovery starts, message 102 is armed for the time left: timeout 10000 and
                // elapsed 2000 give 8000 ms. If the start fails, nothing is armed.
                if (success) {
                    int remainingTimeout = timeout - elapsed;
                    ((TimeoutHandler) gattConnection.handler).sendEmptyMessageDelayed(102, remainingTimeout);
                }
                return;
            default:

                // The finally block clears busy and flushes the pending request even if the mode
                // change throws, so an exception does not leave the manager marked busy.
                try {
                    type = this.timeout;
                    boolean compatible = ProtocolTypes.isCompatible(elapsed, type);
                    if (!compatible) {

                        ((WifiConnectionManager) target).handleModeChange(type, elapsed);

                        // pendingType is written under the manager's own lock.
                        synchronized (((WifiConnectionManager) target)) {
                            ((WifiConnectionManager) target).pendingType = elapsed;
                        }
                    }

                } finally {
                    ((WifiConnectionManager) target).busy.set(false);
                    ((WifiConnectionManager) target).flushPendingRequest();
                }
                return;
        }
    }
}
