// Stand-in for kotlin.jdk7.AutoCloseableKt (closeFinally, what `use {}` closes with): forwards to it.
package wifi;

import kotlin.jdk7.AutoCloseableKt;

public final class CompatHelper {
    private CompatHelper() {
    }

    /** closeFinally: closes resource; a failure to close is added to cause as suppressed. */
    public static void closeResource(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }
}
