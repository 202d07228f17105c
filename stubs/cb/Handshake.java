// Stand-in for okhttp3.Handshake (final): wraps one built from the same parts.
package cb;

import java.security.cert.Certificate;
import java.util.List;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("unchecked")
public final class Handshake {
    public final okhttp3.Handshake real;

    public Handshake(TlsVersion tlsVersion, CipherSuite cipherSuite, List<Certificate> localCertificates,
                     Function0<?> peerCertificates) {
        this.real = new okhttp3.Handshake(tlsVersion.real, cipherSuite.real, localCertificates,
                (Function0<? extends List<? extends Certificate>>) peerCertificates);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
