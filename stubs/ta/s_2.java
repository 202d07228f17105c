// Stand-in for the kotlinx.coroutines context keys: a = CoroutineExceptionHandler.Key, b = Job.Key.
package ta;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;

public final class s_2 {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> a = CoroutineExceptionHandler.Key;
    public static final CoroutineContext.Key<Job> b = Job.Key;

    private s_2() {
    }
}
