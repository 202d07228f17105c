// Stand-in for kotlin.coroutines.CoroutineContext.Key: the same interface; of() gives a real key seen as this type.
package z9;

import java.util.IdentityHashMap;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;

public interface g_2<E extends CoroutineContext.Element> extends CoroutineContext.Key<E> {

    /** The key itself when it is already a g_2, else one view per real key (so views compare by identity). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static g_2<?> of(CoroutineContext.Key<?> key) {
        if (key instanceof g_2) {
            return (g_2<?>) key;
        }
        synchronized (Views.VIEWS) {
            return Views.VIEWS.computeIfAbsent(key, k -> new View(k));
        }
    }

    /** A real key seen as g_2. */
    final class View<E extends CoroutineContext.Element> implements g_2<E> {
        public final CoroutineContext.Key<E> key;

        View(CoroutineContext.Key<E> key) {
            this.key = key;
        }
    }

    final class Views {
        static final Map<CoroutineContext.Key<?>, g_2<?>> VIEWS = new IdentityHashMap<>();

        private Views() {
        }
    }
}
