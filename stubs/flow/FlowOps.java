// Stand-in for kotlinx.coroutines.flow.FlowKt: withBuffer is buffer(capacity) (-1 = Channel.CONFLATED); configureSharing is ShareKt's private one (app.flow.FlowSharing).
package flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FlowOps {
    private FlowOps() {
    }

    public static Flow withBuffer(Flow flow, int capacity) {
        return FlowKt.buffer(flow, capacity, BufferOverflow.SUSPEND);
    }

    public static app.scanner.ScannerSession configureSharing(Flow flow, int replay) {
        return app.flow.FlowSharing.configureSharing(flow, replay);
    }
}
