// Stand-in for kotlin.Unit: the same singleton as v9.k_2 (kotlin.Unit is final, so it can't be extended).
package v9;

public final class Unit extends k_2 {
    public static final Unit a = (Unit) k_2.a;
    public static final Unit INSTANCE = a;

    Unit() {
    }
}
