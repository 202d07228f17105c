// Stand-in for kotlinx.coroutines.Dispatchers: each field is Dispatchers.Default.
package coroutines;

import app.scheduling.CoroutineContextHolder;

public final class CoroutineDispatchers {
    public static final CoroutineContextHolder DEFAULT = new CoroutineContextHolder();
    public static final CoroutineContextHolder defaultDispatcher = DEFAULT;
    public static final CoroutineContextHolder defaultContext = DEFAULT;
    public static final CoroutineContextHolder background = DEFAULT;

    private CoroutineDispatchers() {
    }
}
