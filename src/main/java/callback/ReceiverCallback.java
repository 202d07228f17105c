package callback;

import app.hotspot.SystemEventReceiver;
import power.PowerStateListener;

/**
 * Work a SystemEventReceiver posts to its owner's handler. Kind 2 hands the battery state to the
 * receiver's PowerStateListener.
 */
public final class ReceiverCallback implements Runnable {
    public final int kind;
    public final SystemEventReceiver receiver;
    public final boolean value;

    public ReceiverCallback(int kind, SystemEventReceiver receiver, boolean value) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((PowerStateListener) receiver.owner).onPowerChanged(value);
        }
    }
}
