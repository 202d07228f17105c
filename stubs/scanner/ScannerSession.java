// Stand-in for kotlinx.coroutines.flow.SharingConfig (internal): the upstream to share and the context to collect it in.
package scanner;

import context.SharingContext;
import flow.StateHolder;

public final class ScannerSession {
    public final StateHolder upstream;
    public final int extraBufferCapacity;
    public final SharingContext context;

    public ScannerSession(StateHolder upstream, int extraBufferCapacity, SharingContext context) {
        this.upstream = upstream;
        this.extraBufferCapacity = extraBufferCapacity;
        this.context = context;
    }
}
