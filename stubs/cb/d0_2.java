// Stand-in for okhttp3.Request (final): wraps one.
package cb;

import okhttp3.Request;

public final class d0_2 {
    public final Request real;

    public d0_2(Request real) {
        this.real = real;
    }
}
