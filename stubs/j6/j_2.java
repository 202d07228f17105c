// Stand-in for com.journeyapps.barcodescanner.CaptureManager: extends it; b is its barcode view, i its beep manager (n5.d_2), j its handler; k = returnResult.
package j6;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class j_2 extends CaptureManager {
    public final DecoratedBarcodeView b;
    public final n5.d_2 i;
    public final Handler j = new Handler(Looper.getMainLooper());

    public j_2(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.b = barcodeView;
        this.i = new n5.d_2(activity);
    }

    public final void k(b_2 result) {
        returnResult(result.real);
    }
}
