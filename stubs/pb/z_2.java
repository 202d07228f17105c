// Stand-in for okio.RealBufferedSink (Sink.buffer()): wraps the buffered sink okio makes.
package pb;

import okio.BufferedSink;
import okio.Okio;

public final class z_2 {
    public final BufferedSink a;

    public z_2(okio.Sink sink) {
        this.a = Okio.buffer(sink);
    }
}
