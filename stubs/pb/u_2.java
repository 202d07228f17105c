// Stand-in for okio.Okio (the JVM part): a is its logger.
package pb;

import java.util.logging.Logger;

public final class u_2 {
    public static final Logger a = Logger.getLogger("okio.Okio");

    private u_2() {
    }
}
