// Stand-in for kotlin.SynchronizedLazyImpl (what kotlin.LazyKt.lazy(initializer) gives): the same class as lazy.LazyValue.
package v9;

import kotlin.jvm.functions.Function0;

public final class i extends lazy.LazyValue {
    public i(Function0<Object> initializer) {
        super(initializer);
    }
}
