// Stand-in for com.journeyapps.barcodescanner.CaptureManager (zxing-android-embedded): extends it and keeps the
// activity it was given, which the scanner's error dialog finishes.
package scan.image;

import android.app.Activity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ActivityHolder extends CaptureManager {
    public final Activity activity;

    public ActivityHolder(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.activity = activity;
    }
}
