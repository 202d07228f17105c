// Stand-in for kotlin.collections.EmptyList (internal in the Kotlin stdlib): the same list as w9.r_2.
package app.collections;

public final class EmptyList extends w9.r_2 {
    public static final EmptyList INSTANCE = w9.r_2.a != null ? (EmptyList) w9.r_2.a : new EmptyList();

    public EmptyList() {
    }
}
