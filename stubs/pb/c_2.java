// Stand-in for okio's sources: InputStreamSource (stream and its timeout) and AsyncTimeout.source(source).
// Forwards to okio.
package pb;

import java.io.IOException;
import java.io.InputStream;
import okio.AsyncTimeout;
import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public final class c_2 implements Source {
    private final Source target;
    private final Timeout timeout;
    private final boolean checksTimeout;

    public c_2(InputStream input, Timeout timeout) {
        this.target = Okio.source(input);
        this.timeout = timeout;
        this.checksTimeout = true;
    }

    public c_2(AsyncTimeout timeout, Source source) {
        this.target = timeout.source(source);
        this.timeout = timeout;
        this.checksTimeout = false;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (checksTimeout) {
            timeout.throwIfReached();
        }
        return target.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        target.close();
    }
}
