package http;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Plain HTTP GET of a text resource from the other phone's server. */
public final class HttpHelper {

    private static final OkHttpClient client = new OkHttpClient();

    private HttpHelper() {
    }

    /** What a GET gave: the body's text. */
    public static final class Reply {
        public final String body;

        Reply(String body) {
            this.body = body;
        }
    }

    /** Fetches url; a failed request or a status other than 2xx is an IOException. */
    public static Reply get(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            return new Reply(body == null ? null : body.string());
        }
    }
}
