/*
 * Listens to orientation sensor events and reacts whenever the display rotation differs from the
 * one kept in the scanner session. It then stores the new rotation and schedules a ScanTask on the
 * barcode view 250 ms later. The session supplies the window manager, the wrapped view and the
 * last known rotation.
 */
package scan.image;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.BarcodeView;

import app.connect.TaggedWrapper;
import app.task.ScanTask;
import scan.rotation.ScannerSession;

/**
 * A listener for screen orientation changes.
 */
public final class OrientationListener extends OrientationEventListener {
    public final ScannerSession scanner;

    public OrientationListener(ScannerSession scanner, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.scanner = scanner;
    }

    @Override
    public final void onOrientationChanged(int i) {
        WindowManager windowManager = (WindowManager) this.scanner.windowManager;
        TaggedWrapper tagged = (TaggedWrapper) this.scanner.item;
        // Events are dropped while either the window manager or the wrapped item is null.
        if (windowManager != null && tagged != null) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            // Sensor events arrive far more often than rotation changes; storing the new rotation
            // first makes later events with the same value do nothing.
            if (rotation != this.scanner.rotation) {
                this.scanner.rotation = rotation;
                final BarcodeView view = (BarcodeView) tagged.value;
                view.postDelayed(new ScanTask(14, tagged), 250L);
            }
        }
    }
}
