// Stand-in for the NavBackStackEntry state (androidx.navigation.NavBackStackEntryState): b is its arguments.
package q1;

import android.os.Bundle;

public final class c_2 {
    public Bundle args;

    public final Bundle b() {
        return args;
    }
}
