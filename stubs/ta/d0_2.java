// Stand-in for kotlinx.coroutines.Dispatchers: a is Dispatchers.Default.
package ta;

public final class d0_2 {
    public static final ab.e_2 a = new ab.e_2();

    private d0_2() {
    }
}
