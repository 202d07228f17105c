// Stand-in for kotlin.jvm.internal.Lambda: forwards to it.
package ka;

public abstract class k_2 extends kotlin.jvm.internal.Lambda<Object> {
    public k_2(int arity) {
        super(arity);
    }
}
