// Stand-in for androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope (a view model's scope): wraps one; its coroutine context is the wrapped scope's.
package l1;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class a_2 implements CoroutineScope {
    public final CoroutineScope scope;

    public a_2(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
