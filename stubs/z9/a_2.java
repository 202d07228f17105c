// Stand-in for kotlin.coroutines.AbstractCoroutineContextElement: extends it; its key is also seen as z9.g_2.
package z9;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class a_2 extends AbstractCoroutineContextElement implements f_2 {
    private final CoroutineContext.Key<?> realKey;

    public a_2(CoroutineContext.Key<?> key) {
        super(key);
        this.realKey = key;
    }

    @Override
    public g_2<?> getKey() {
        return g_2.of(realKey);
    }

    // The element answers to the real key as well as to its g_2 view.
    @Override
    @SuppressWarnings("unchecked")
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return key == realKey || key == getKey() ? (E) this : null;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return key == realKey || key == getKey() ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : this;
    }
}
