package app.task;

import com.journeyapps.barcodescanner.BarcodeView;

import app.connect.TaggedWrapper;

/**
 * A posted step of the QR scanner. Kind 14: the display turned, so a scanner view whose camera is open restarts
 * its camera (pause, then resume) to pick up the new orientation; the wrapper's value is the view.
 */
public final class ScanTask implements Runnable {
    private final int kind;
    private final TaggedWrapper target;

    public ScanTask(int kind, TaggedWrapper target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 14) {
            BarcodeView view = (BarcodeView) target.value;
            if (view.getCameraInstance() != null) {
                view.pause();
                view.resume();
            }
        }
    }
}
