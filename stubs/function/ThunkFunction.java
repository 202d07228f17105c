// Stand-in for kotlin.jvm.functions.Function0: the same interface.
package function;

public interface ThunkFunction extends kotlin.jvm.functions.Function0<Object> {
}
