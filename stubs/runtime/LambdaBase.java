// Stand-in for kotlin.jvm.internal.Lambda: the same class as ka.Lambda.
package runtime;

public abstract class LambdaBase extends ka.Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
