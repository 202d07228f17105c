// Stand-in for kotlin.coroutines.CoroutineContext (the context of kotlinx.coroutines.flow.SharingConfig): the same interface.
package context;

public interface SharingContext extends kotlin.coroutines.CoroutineContext {
}
