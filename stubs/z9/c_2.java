// Stand-in for kotlin.coroutines.Continuation: the same interface; e() is getContext(), whose f(key) is get(key).
package z9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface c_2<T> extends Continuation<T> {

    default Context e() {
        return new Context(getContext());
    }

    /** A CoroutineContext as the callers see it: f is get. */
    final class Context {
        public final CoroutineContext context;

        public Context(CoroutineContext context) {
            this.context = context;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public <E extends CoroutineContext.Element> E f(CoroutineContext.Key key) {
            if (key instanceof g_2.View) {
                key = ((g_2.View) key).key;
            }
            return (E) context.get(key);
        }
    }
}
