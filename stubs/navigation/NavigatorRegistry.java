// Stand-in for androidx.navigation.NavigatorProvider's private cache of @Navigator.Name values (class -> name).
package navigation;

import java.util.LinkedHashMap;

public final class NavigatorRegistry {
    /** A cache only: a name missing here is read again from the navigator's annotation. */
    public static final LinkedHashMap names = new LinkedHashMap();

    private NavigatorRegistry() {
    }
}
