// Stand-in for kotlin.jvm.functions.Function1 (a one-argument lambda): it is that interface.
package functions;

public interface LambdaFunction extends kotlin.jvm.functions.Function1 {
}
