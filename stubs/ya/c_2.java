// Stand-in for kotlinx.coroutines.internal.ContextScope (what CoroutineScope(context) gives): a scope over its context.
package ya;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public class c_2 implements CoroutineScope {
    private final CoroutineContext context;

    public c_2(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ')';
    }
}
