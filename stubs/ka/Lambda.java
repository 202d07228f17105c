// Stand-in for kotlin.jvm.internal.Lambda: extends it.
package ka;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
