// Stand-in for androidx.navigation.NavBackStackEntry: b is its destination, h its state (arguments).
package n1;

public final class j_2 {
    public w_2 b;
    public q1.c_2 h;
}
