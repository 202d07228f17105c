// Stand-in for kotlin.Pair under its obfuscated name (first = a, second = b).
package v9;

public final class e_2 extends Pair {
    public final Object a;
    public final Object b;

    public e_2(Object first, Object second) {
        super(first, second);
        this.a = first;
        this.b = second;
    }
}
