// Stand-in for com.journeyapps.barcodescanner.DecoderThread (its preview-error path): h is its lock, g whether it runs, c the handler its results go to.
package j6;

import android.os.Handler;

public final class n_2 {
    public final Object h = new Object();
    public boolean g;
    public final Handler c;

    public n_2(Handler resultHandler) {
        this.c = resultHandler;
    }
}
