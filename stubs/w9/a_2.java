// Stand-in for kotlin.collections.AbstractCollection: extends it; f is getSize.
package w9;

public abstract class a_2 extends kotlin.collections.AbstractCollection<Object> {
    protected a_2() {
    }

    /** getSize */
    public abstract int f();

    @Override
    public final int getSize() {
        return f();
    }
}
