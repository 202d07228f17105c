// Stand-in for kotlin.jvm.functions.Function1: the same interface.
package ja;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
