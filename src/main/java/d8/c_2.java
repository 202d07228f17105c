// Stand-in for the step com.journeyapps.barcodescanner.CaptureManager posts after a scan (R8 merged, kind 5): returns the result through the capture manager.
package d8;

import app.connect.TaggedWrapper;

public final class c_2 implements Runnable {
    private final Object owner;
    private final int kind;
    private final Object arg;

    public c_2(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((j6.j_2) ((TaggedWrapper) owner).value).k((j6.b_2) arg);
        }
    }
}
