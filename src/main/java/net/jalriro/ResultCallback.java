package net.jalriro;

import android.content.Context;

import java.io.IOException;

/**
 * Something the embedded HTTP server hands requests to. It is registered under the first segment
 * of its path ("contentlist" answers "/contentlist?..."); an empty path makes it the default.
 */
public abstract class ResultCallback {
    public final Context context;
    public final String path;

    public ResultCallback(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /**
     * Whether this request may be answered; knownPeer tells whether it comes from the address of a peer the
     * message channel has met (the server's filters).
     */
    public boolean shouldServe(HttpRequest request, boolean knownPeer) {
        return true;
    }

    /** Answers one request by filling the response. */
    public abstract void service(HttpRequest request, HttpResponse response) throws IOException;
}
