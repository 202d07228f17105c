// Stand-in for kotlin.jvm.functions.Function0: the same interface.
package ja;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
