// Stand-in for okhttp3.Response (final): wraps one; d is its code, g its body.
package cb;

import okhttp3.Response;

public final class f0_2 {
    public final Response real;
    public final int d;
    public final j0_2 g;

    public f0_2(Response real) {
        this.real = real;
        this.d = real.code();
        this.g = real.body() != null ? new j0_2(real.body()) : null;
    }
}
