// Stand-in for okhttp3.TlsVersion (an enum): the constants the code names, each carrying the library's one.
package cb;

public final class TlsVersion {
    public static final TlsVersion TLS_1_3 = new TlsVersion(okhttp3.TlsVersion.TLS_1_3);
    public static final TlsVersion TLS_1_2 = new TlsVersion(okhttp3.TlsVersion.TLS_1_2);
    public static final TlsVersion TLS_1_1 = new TlsVersion(okhttp3.TlsVersion.TLS_1_1);
    public static final TlsVersion TLS_1_0 = new TlsVersion(okhttp3.TlsVersion.TLS_1_0);
    public static final TlsVersion SSL_3_0 = new TlsVersion(okhttp3.TlsVersion.SSL_3_0);

    public final okhttp3.TlsVersion real;

    private TlsVersion(okhttp3.TlsVersion real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
