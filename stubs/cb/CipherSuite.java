// Stand-in for okhttp3.CipherSuite (final): wraps one; b is its Companion, whose c is forJavaName.
package cb;

public final class CipherSuite {
    public static final Companion b = new Companion();

    public final okhttp3.CipherSuite real;

    private CipherSuite(okhttp3.CipherSuite real) {
        this.real = real;
    }

    public static final class Companion {
        private Companion() {
        }

        public CipherSuite c(String javaName) {
            return new CipherSuite(okhttp3.CipherSuite.forJavaName(javaName));
        }
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
