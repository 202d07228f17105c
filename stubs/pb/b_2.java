// Stand-in for okio's sinks: kind 0 is AsyncTimeout.sink(sink) (first the timeout, second the sink), kind 1 is
// OutputStreamSink (first the stream, second its timeout). Forwards to okio.
package pb;

import java.io.IOException;
import java.io.OutputStream;
import okio.AsyncTimeout;
import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Timeout;

public final class b_2 implements Sink {
    public final int kind;
    private final Sink target;
    private final Timeout timeout;

    public b_2(Object first, int kind, Object second) {
        this.kind = kind;
        if (kind == 0) {
            AsyncTimeout asyncTimeout = (AsyncTimeout) first;
            this.target = asyncTimeout.sink((Sink) second);
            this.timeout = asyncTimeout;
        } else {
            this.target = Okio.sink((OutputStream) first);
            this.timeout = (Timeout) second;
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (kind != 0) {
            timeout.throwIfReached();
        }
        target.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        target.flush();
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
