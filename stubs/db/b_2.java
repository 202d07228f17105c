// Stand-in for okhttp3.internal.Util (OkHttp 4.12's internal helpers): forwards to it.
package db;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class b_2 {
    public static final byte[] a = Util.EMPTY_BYTE_ARRAY;

    private b_2() {
    }

    /** checkDuration("timeout", duration, unit), as the builder's timeouts inline it. */
    public static int b(long duration, TimeUnit unit) {
        return Util.checkDuration("timeout", duration, unit);
    }

    public static String h(String format, Object... args) {
        return Util.format(format, args);
    }

    @SafeVarargs
    public static <T> List<T> k(T... elements) {
        return Util.immutableListOf(elements);
    }

    public static boolean p(String name) {
        return Util.isSensitiveHeader(name);
    }

    public static int q(char c) {
        return Util.parseHexDigit(c);
    }
}
