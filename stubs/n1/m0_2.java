// Stand-in for androidx.navigation.Navigator: c is navigate(destination, args, navOptions), b the NavigatorState.
package n1;

import android.os.Bundle;

public abstract class m0_2 {
    /** Navigator.navigate's default: the destination itself. */
    public w_2 c(w_2 destination, Bundle args, c0_2 navOptions) {
        return destination;
    }

    public abstract State b();

    /** Stand-in for androidx.navigation.NavigatorState: b is createBackStackEntry. */
    public abstract static class State {
        public abstract j_2 b(w_2 destination, Bundle args);
    }
}
