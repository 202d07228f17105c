// Stand-in for androidx.lifecycle.LifecycleCoroutineScope: wraps one; its coroutine context is the wrapped scope's.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class r_2 implements CoroutineScope {
    public final LifecycleCoroutineScope scope;

    public r_2(LifecycleCoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
