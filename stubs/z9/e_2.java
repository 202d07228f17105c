// Stand-in for kotlin.coroutines.ContinuationInterceptor: the same interface.
package z9;

public interface e_2 extends kotlin.coroutines.ContinuationInterceptor {
}
