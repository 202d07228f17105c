// Stand-in for androidx.navigation.NavGraph: a destination holding its start destination (startDestinationId's node).
package n1;

public class y_2 extends w_2 {
    /** Class-initialisation marker read by merged callers. */
    public static final int h = 0;
    /** The node of startDestinationId. */
    public w_2 start;

    public y_2(String navigatorName) {
        super(navigatorName);
    }
}
