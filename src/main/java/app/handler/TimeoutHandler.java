package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.gatt.GattConnection;
import app.wifi2.P2pGroupManager;

/**
 * The BLE side's timer handler (merged: kind tells whose). For a client connection its messages are its time limits:
 * 101 waiting for the host's answer, 102 service discovery, 103 the connection itself; when one fires the
 * connection is given up. The controller's (kind 3) messages only mark pending retries. For a Wi-Fi Direct
 * group manager (kind 8), message 100 is the connection's time limit.
 */
public final class TimeoutHandler extends Handler {
    public final Object target;
    public final int kind;

    public TimeoutHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (target instanceof GattConnection && msg.what >= 101 && msg.what <= 103) {
            ((GattConnection) target).close();
        } else if (target instanceof P2pGroupManager && msg.what == 100) {
            // A Wi-Fi Direct connection that has not come up in time is given up.
            ((P2pGroupManager) target).onDisconnected();
        }
    }
}
