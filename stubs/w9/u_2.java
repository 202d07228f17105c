// Stand-in for kotlin.collections.IndexedValue (final in Kotlin): a is the index, b the value.
package w9;

public final class u_2 {
    public final int a;
    public final Object b;

    public u_2(int index, Object value) {
        this.a = index;
        this.b = value;
    }
}
