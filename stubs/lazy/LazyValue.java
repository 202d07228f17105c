// Stand-in for kotlin.SynchronizedLazyImpl (what kotlin.LazyKt.lazy(initializer) gives): wraps it.
package lazy;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class LazyValue implements v9.Lazy<Object> {
    private final kotlin.Lazy<Object> lazy;

    public LazyValue(Function0<Object> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
