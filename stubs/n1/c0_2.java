// Stand-in for androidx.navigation.NavOptions: wraps the real options.
package n1;

import androidx.navigation.NavOptions;

public final class c0_2 {
    public final NavOptions a;

    public c0_2(NavOptions options) {
        this.a = options;
    }
}
