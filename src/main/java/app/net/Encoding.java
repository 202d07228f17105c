package app.net;

import android.util.Base64;

/**
 * The QR code's byte encoding (used for the hotspot password): URL-safe Base64 without padding or line breaks,
 * so the value needs no escaping in the pairing link. decode is the receiving phone's inverse.
 */
public final class Encoding {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private Encoding() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, FLAGS);
    }

    /** The bytes of an encoded value; throws IllegalArgumentException for text that is not this encoding. */
    public static byte[] decode(String text) {
        return Base64.decode(text, FLAGS);
    }
}
