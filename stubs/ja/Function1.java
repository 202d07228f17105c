// Stand-in for kotlin.jvm.functions.Function1: the same interface.
package ja;

public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
