// Stand-in for the collector of kotlinx.coroutines.flow.StartedLazily.command (kind 4): on the first subscriber count above 0 it emits SharingCommand.START once.
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharingCommand;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ForwardingCollector implements FlowCollector {
    private final Ref.BooleanRef started;
    private final int kind;
    private final FlowCollector downstream;

    public ForwardingCollector(Ref.BooleanRef started, int kind, FlowCollector downstream) {
        this.started = started;
        this.kind = kind;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object count, Continuation continuation) {
        if (((Integer) count) > 0 && !started.element) {
            started.element = true;
            return downstream.emit(SharingCommand.START, continuation);
        }
        return Unit.INSTANCE;
    }
}
