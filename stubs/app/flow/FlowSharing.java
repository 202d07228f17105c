// Stand-in for kotlinx.coroutines.flow.ShareKt's private configureSharing(replay), done over the library's public API.
package app.flow;

import app.scanner.ScannerSession;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public final class FlowSharing {
    private FlowSharing() {
    }

    public static ScannerSession configureSharing(Flow flow, int replay) {
        // Channel.CHANNEL_DEFAULT_CAPACITY: the property kotlinx.coroutines.channels.defaultBuffer, 64 if unset
        int defaultCapacity = Math.max(1, Math.min(Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64),
                Integer.MAX_VALUE - 1));
        int bufferCapacity0 = Math.max(replay, defaultCapacity) - replay;
        if (flow instanceof ChannelFlow) {
            ChannelFlow channelFlow = (ChannelFlow) flow;
            Flow upstream = channelFlow.dropChannelOperators();
            if (upstream != null) {
                int capacity = channelFlow.capacity;
                int bufferCapacity;
                // OPTIONAL_CHANNEL (-3), BUFFERED (-2) and RENDEZVOUS (0)
                if (capacity == -3 || capacity == -2 || capacity == 0) {
                    if (channelFlow.onBufferOverflow == BufferOverflow.SUSPEND) {
                        bufferCapacity = capacity == 0 ? 0 : bufferCapacity0;
                    } else {
                        bufferCapacity = replay == 0 ? 1 : 0;
                    }
                } else {
                    bufferCapacity = capacity;
                }
                return new ScannerSession(upstream, bufferCapacity, channelFlow.onBufferOverflow, channelFlow.context);
            }
        }
        return new ScannerSession(flow, bufferCapacity0, BufferOverflow.SUSPEND, EmptyCoroutineContext.INSTANCE);
    }
}
