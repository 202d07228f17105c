package app.net;

/**
 * The short form of an IPv4 address in the QR code: the address as an unsigned 32-bit number (first octet
 * highest) written in base 36, with no dots, so a reader tells it from a dotted address. decode gives the
 * dotted form back, or "" when the text is not such a number.
 */
public final class IpCodec {
    private IpCodec() {
    }

    /** The short form of a dotted IPv4 address; null for null or anything that is not one. */
    public static String encode(String ip) {
        if (ip == null) {
            return null;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return null;
        }
        long value = 0;
        for (String part : parts) {
            int octet;
            try {
                octet = Integer.parseInt(part);
            } catch (NumberFormatException e) {
                return null;
            }
            if (octet < 0 || octet > 255) {
                return null;
            }
            value = (value << 8) | octet;
        }
        return Long.toString(value, 36);
    }

    /** The dotted address of a short form; "" when it is not one. */
    public static String decode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(text, 36);
        } catch (NumberFormatException e) {
            return "";
        }
        if (value < 0 || value > 0xFFFFFFFFL) {
            return "";
        }
        return ((value >> 24) & 0xff) + "." + ((value >> 16) & 0xff) + "." + ((value >> 8) & 0xff) + "." + (value & 0xff);
    }
}
