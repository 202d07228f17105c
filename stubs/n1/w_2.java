// Stand-in for androidx.navigation.NavDestination: extends it; c is the parent graph, b holds the id, f(Bundle) forwards to addInDefaultArgs.
package n1;

import android.os.Bundle;
import androidx.navigation.NavDestination;

public class w_2 extends NavDestination {
    /** Class-initialisation marker read by merged callers. */
    public static final int f = 0;
    /** The parent graph (NavDestination.parent); null at the root. */
    public y_2 c;
    /** The id holder (NavDestination.id). */
    public final Id b = new Id();

    public w_2(String navigatorName) {
        super(navigatorName);
    }

    public final Bundle f(Bundle args) {
        return addInDefaultArgs(args);
    }

    /** Holds NavDestination.id. */
    public static final class Id {
        public int a;
    }
}
