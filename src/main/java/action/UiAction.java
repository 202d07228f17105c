package action;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import connect.ScanStatus;

/**
 * A UI step posted to the main thread. Kind 4 applies a scan status to the client screen
 * (ClientFragment.setStatus posts it when called off the main thread).
 */
public final class UiAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public UiAction(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((ClientFragment) target).updateUi((ScanStatus) payload);
            return;
        }
        throw new IllegalStateException("UiAction kind " + kind);
    }
}
