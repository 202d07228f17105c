// Stand-in for kotlinx.coroutines.scheduling.DefaultScheduler (Dispatchers.Default): forwards to it.
package app.scheduling;

import kotlinx.coroutines.Dispatchers;

public final class CoroutineContextHolder extends ta.r_2 {
    public CoroutineContextHolder() {
        super(Dispatchers.getDefault());
    }
}
