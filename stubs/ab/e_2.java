// Stand-in for kotlinx.coroutines.scheduling.DefaultScheduler (Dispatchers.Default): forwards to it.
package ab;

import kotlinx.coroutines.Dispatchers;

public final class e_2 extends ta.r_2 {
    public e_2() {
        super(Dispatchers.getDefault());
    }
}
