// Stand-in for kotlin.jvm.functions.Function0: the same interface.
package ja;

public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
