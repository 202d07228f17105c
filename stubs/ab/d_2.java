// Stand-in for kotlinx.coroutines.scheduling.DefaultIoScheduler (Dispatchers.IO): c is the instance; forwards to it.
package ab;

import kotlinx.coroutines.Dispatchers;

public final class d_2 extends ta.r_2 {
    public static final d_2 c = new d_2();

    private d_2() {
        super(Dispatchers.getIO());
    }
}
