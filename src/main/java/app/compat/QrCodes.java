package app.compat;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;

import app.dispatch.DialogHolder;

/**
 * Reads the pairing QR code that the other phone shows: an http link whose path is the mode ("/1", "/0") and
 * whose query carries the device fields (d, sid, ps, ip, pi, b, pm, lip, ...), each URL-encoded as
 * urlbuilder.UrlQueryBuilder wrote it. DialogHolder's parsing constructor turns them into the device entry (payload)
 * and the item-type mask (number). Kept apart from PrefsStore, which is built before DialogHolder is.
 */
public final class QrCodes {
    private QrCodes() {
    }

    /**
     * Null when the text is not such a link (no http(s) scheme or no query); a link without the fields the
     * device needs makes DialogHolder throw.
     */
    public static DialogHolder parseQrCode(String text) throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        URI uri;
        try {
            uri = new URI(text.trim());
        } catch (URISyntaxException e) {
            return null;
        }
        String scheme = uri.getScheme();
        String query = uri.getRawQuery();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) || query == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
        return new DialogHolder(params, uri.getPath());
    }
}
