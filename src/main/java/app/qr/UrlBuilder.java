package app.qr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Appends query parameters to a link being built in builder: the first one after separator '?', the next ones
 * after '&amp;'. Values are URL-encoded (UTF-8); a null value adds nothing.
 */
public final class UrlBuilder {
    public StringBuilder builder;
    public char separator = '?';

    public final void add(Object value, String key) {
        if (value == null) {
            return;
        }
        builder.append(separator).append(key).append('=').append(encode(String.valueOf(value)));
        separator = '&';
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
