package net.jalriro;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedHashMap;

/**
 * The answer a handler builds: status (200 unless set), content type, headers and a text body
 * written through writer.
 */
public final class HttpResponse {
    public int status = 200;
    public String contentType;
    public final StringWriter writer = new StringWriter();
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    /** A file sent as the body instead of the text; null for a text answer. */
    public File file;
    /** A stream sent as the body when there is no file (e.g. a MediaStore item), streamLength bytes long. */
    public java.io.InputStream stream;
    public long streamLength;
    /** Run once the whole answer has been written, e.g. to report a finished download; null for none. */
    public Runnable afterSend;

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Replaces the body with the message and sets the error status. */
    public void sendError(int code, String message) throws IOException {
        status = code;
        contentType = "text/plain; charset=UTF-8";
        writer.getBuffer().setLength(0);
        writer.write(message == null ? "" : message);
        file = null;
        stream = null;
        streamLength = 0;
        afterSend = null;
    }
}
