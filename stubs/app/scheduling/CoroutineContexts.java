// Stand-in for kotlinx.coroutines.scheduling.DefaultIoScheduler (Dispatchers.IO): forwards to it.
package app.scheduling;

import kotlinx.coroutines.Dispatchers;

public final class CoroutineContexts extends ta.r_2 {
    public static final CoroutineContexts INSTANCE = new CoroutineContexts();
    public static final CoroutineContexts io = INSTANCE;
    public static final CoroutineContexts background = INSTANCE;

    private CoroutineContexts() {
        super(Dispatchers.getIO());
    }
}
