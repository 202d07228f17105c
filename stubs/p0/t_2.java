// Stand-in for the androidx.core.view class that TaggedWrapper's type-27 constructor builds with the number 17 (a class
// R8 merged with others and told apart by that number; not identified, and nothing calls that constructor): the number.
package p0;

public final class t_2 {
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }
}
