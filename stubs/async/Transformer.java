// Stand-in for kotlin.coroutines.CoroutineContext: the same interface.
package async;

public interface Transformer extends kotlin.coroutines.CoroutineContext {
}
