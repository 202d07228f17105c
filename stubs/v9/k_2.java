// Stand-in for kotlin.Unit under its obfuscated name: one singleton, shared with v9.Unit.
package v9;

public class k_2 {
    public static final k_2 a = new Unit();

    k_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
