// Stand-in for androidx.navigation.NavController: g is the graph, f the current destination.
package q1;

import n1.w_2;
import n1.y_2;

public class h_2 {
    public y_2 graph;
    public w_2 currentDestination;

    public final y_2 g() {
        return graph;
    }

    public final w_2 f() {
        return currentDestination;
    }
}
