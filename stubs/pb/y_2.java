// Stand-in for okio.RealBufferedSource (Source.buffer()): wraps the buffered source okio makes.
package pb;

import okio.BufferedSource;
import okio.Okio;

public final class y_2 {
    public final BufferedSource a;

    public y_2(okio.Source source) {
        this.a = Okio.buffer(source);
    }
}
