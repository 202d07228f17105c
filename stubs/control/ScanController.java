// Stand-in for com.google.zxing.client.android.BeepManager under its other name: the same class as n5.d_2.
package control;

import android.app.Activity;

public class ScanController extends n5.d_2 {
    public ScanController(Activity activity) {
        super(activity);
    }
}
