// Stand-in for okhttp3.MediaType (final): wraps one; pattern is its type/subtype pattern.
package http;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class MediaType {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    public static final Pattern pattern = Pattern.compile(TOKEN + "/" + TOKEN);

    public final okhttp3.MediaType real;

    public MediaType(okhttp3.MediaType real) {
        this.real = real;
    }

    public Charset charset(Charset defaultValue) {
        return real.charset(defaultValue);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
