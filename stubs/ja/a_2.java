// Stand-in for kotlin.jvm.functions.Function0: the same interface (raw, as R8's erased lambdas implement it, so they
// pass to Kotlin's typed () -> T parameters).
package ja;

public interface a_2 extends kotlin.jvm.functions.Function0 {
}
