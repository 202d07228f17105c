package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** What one phone writes into the QR code, the other reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrEncodingTest {
    @Test
    public void passwordRoundTripsAndNeedsNoEscaping() {
        byte[] password = "pässwort?&=/+".getBytes(StandardCharsets.UTF_8);
        String encoded = Encoding.encode(password);
        assertFalse(encoded.matches(".*[?&=/+\\s].*"));
        assertArrayEquals(password, Encoding.decode(encoded));
    }

    @Test
    public void ipRoundTripsWithoutDots() {
        String encoded = IpCodec.encode("10.0.2.255");
        assertFalse(encoded.contains("."));
        assertEquals("10.0.2.255", IpCodec.decode(encoded));
    }

    @Test
    public void badIpsGiveNoCode() {
        assertNull(IpCodec.encode("10.0.2"));
        assertNull(IpCodec.encode("10.0.2.256"));
        assertEquals("", IpCodec.decode("not-base36!"));
    }
}
