// Stand-in for okhttp3.OkHttpClient.Builder (final): wraps one and forwards to it.
package cb;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public final class a0_2 {
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public a0_2 connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    public a0_2 readTimeout(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public a0_2 writeTimeout(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }

    public a0_2 retryOnConnectionFailure(boolean retry) {
        builder.retryOnConnectionFailure(retry);
        return this;
    }

    /** protocols: okhttp3.Protocol values or their c0_2 stand-ins. */
    public a0_2 protocols(List<?> protocols) {
        java.util.ArrayList<Protocol> real = new java.util.ArrayList<>();
        for (Object protocol : protocols) {
            real.add(protocol instanceof c0_2 ? ((c0_2) protocol).real : (Protocol) protocol);
        }
        builder.protocols(real);
        return this;
    }

    public a0_2 connectionPool(ConnectionPool pool) {
        builder.connectionPool(pool);
        return this;
    }
}
