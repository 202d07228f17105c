// Stand-in for kotlin.coroutines.EmptyCoroutineContext: a is its INSTANCE.
package z9;

import kotlin.coroutines.EmptyCoroutineContext;

public final class i {
    public static final EmptyCoroutineContext a = EmptyCoroutineContext.INSTANCE;

    private i() {
    }
}
