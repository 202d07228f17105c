// Stand-in for kotlin.NoWhenBranchMatchedException (thrown where an exhaustive `when` finds no branch): extends it;
// the int is the kind of the exception class R8 merged it into, 0 for this one.
package a5;

public class s_2 extends kotlin.NoWhenBranchMatchedException {
    public final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }
}
