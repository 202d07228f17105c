// Stand-in for okhttp3.Protocol (an enum, as okhttp3.internal.http.StatusLine holds it): the constants the code names, each carrying the library's one.
package http;

import okhttp3.Protocol;

public final class HttpVersion {
    public static final HttpVersion HTTP_1_0 = new HttpVersion(Protocol.HTTP_1_0);
    public static final HttpVersion HTTP_1_1 = new HttpVersion(Protocol.HTTP_1_1);

    public final Protocol real;

    private HttpVersion(Protocol real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
