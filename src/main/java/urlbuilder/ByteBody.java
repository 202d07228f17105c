package urlbuilder;

import http.HttpVersion;
import http.MediaType;

import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;

/**
 * Three small HTTP records merged into one class, told apart by kind:
 * RESPONSE - a finished form POST: status code, message and body text (AppUtils.postForm);
 * REQUEST_BODY - a request body of bytes with its media type (OkHttp's RequestBody over a byte array);
 * STATUS_LINE - a parsed status line: protocol, code and message (OkHttp's StatusLine).
 */
public final class ByteBody extends RequestBody {
    public static final int RESPONSE = 0;
    public static final int REQUEST_BODY = 1;
    public static final int STATUS_LINE = 2;

    public final int kind;
    public int code;
    public String message;
    public String body;
    public MediaType contentType;
    public int length;
    public byte[] bytes;
    public HttpVersion protocol;

    public ByteBody(int kind) {
        this.kind = kind;
    }

    public ByteBody(MediaType contentType, int length, byte[] bytes) {
        this(REQUEST_BODY);
        this.contentType = contentType;
        this.length = length;
        this.bytes = bytes;
    }

    public ByteBody(HttpVersion protocol, int code, String message) {
        this(STATUS_LINE);
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return contentType == null ? null : contentType.real;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes, 0, length);
    }
}
