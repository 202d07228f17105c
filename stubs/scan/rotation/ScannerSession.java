// Stand-in for com.journeyapps.barcodescanner.RotationListener: extends it; listen also keeps what its orientation listener reads (window manager, callback as item, last rotation).
package scan.rotation;

import android.content.Context;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.RotationCallback;
import com.journeyapps.barcodescanner.RotationListener;

public class ScannerSession extends RotationListener {
    public Object windowManager;
    public Object item;
    public int rotation;

    @Override
    public void listen(Context context, RotationCallback callback) {
        super.listen(context, callback);
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.windowManager = wm;
        this.item = callback;
        this.rotation = wm.getDefaultDisplay().getRotation();
    }

    @Override
    public void stop() {
        super.stop();
        this.windowManager = null;
        this.item = null;
    }
}
