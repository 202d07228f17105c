package net.jalriro;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/** One request to the embedded server: method, path and the decoded query parameters. */
public final class HttpRequest {
    public final String method;
    public final String uri;
    public final String path;
    public final HashMap<String, String> parameters = new HashMap<>();
    /** The address the request came from; null when not known. */
    public String remoteHost;

    /** uri is the request target, e.g. "/contentlist?type=photo". */
    public HttpRequest(String method, String uri) {
        this.method = method;
        this.uri = uri;
        int query = uri.indexOf('?');
        this.path = query >= 0 ? uri.substring(0, query) : uri;
        if (query >= 0) {
            for (String pair : uri.substring(query + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                parameters.put(decode(name), decode(value));
            }
        }
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
