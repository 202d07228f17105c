// Stand-in for kotlinx.coroutines.flow.FlowKt: withBuffer is buffer(capacity) (-1 = Channel.CONFLATED); configureSharing
// is the private step of shareIn/stateIn that gives the SharingConfig (scanner.ScannerSession).
package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import context.SharingContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.Channel;
import scanner.ScannerSession;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FlowOps {
    private FlowOps() {
    }

    public static StateHolder withBuffer(Flow flow, int capacity) {
        Flow buffered = FlowKt.buffer(flow, capacity, BufferOverflow.SUSPEND);
        return new StateHolder() {
            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                return buffered.collect(collector, continuation);
            }
        };
    }

    /**
     * configureSharing(replay): the buffer beyond replay is the channel default (64) less replay, never below 0.
     * The upstream is not fused (ChannelFlow is internal), so it is collected as is, in no extra context.
     */
    public static ScannerSession configureSharing(Flow upstream, int replay) {
        int extra = Math.max(replay, Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core()) - replay;
        StateHolder holder = upstream instanceof StateHolder ? (StateHolder) upstream : new StateHolder() {
            @Override
            public Object collect(FlowCollector collector, Continuation continuation) {
                return upstream.collect(collector, continuation);
            }
        };
        return new ScannerSession(holder, extra, new SharingContext(EmptyCoroutineContext.INSTANCE));
    }
}
