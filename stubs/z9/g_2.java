// Stand-in for kotlin.coroutines.CoroutineContext.Key: the same interface.
package z9;

public interface g_2<E extends kotlin.coroutines.CoroutineContext.Element> extends kotlin.coroutines.CoroutineContext.Key<E> {
}
