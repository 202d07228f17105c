// Stand-in for kotlin.coroutines.CoroutineContext (the context of kotlinx.coroutines.flow.SharingConfig): the same interface.
package app.context;

public interface ExecutionContext extends kotlin.coroutines.CoroutineContext {
}
