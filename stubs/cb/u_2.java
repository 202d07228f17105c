// Stand-in for okhttp3.Headers (final, private constructor): wraps the one Headers.of builds from the same names and values.
package cb;

import okhttp3.Headers;

public final class u_2 {
    public final Headers real;

    public u_2(String[] namesAndValues) {
        this.real = Headers.of(namesAndValues);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
