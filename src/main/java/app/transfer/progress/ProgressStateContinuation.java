package app.transfer.progress;

import kotlin.coroutines.Continuation;

public final class ProgressStateContinuation extends ba.c_2 {
    public Object result;
    public int label;
    public final UiStateCollector owner;

    public ProgressStateContinuation(UiStateCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object m(Object obj) {
        // The high bit of label must be set before re-entering owner.emit with this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
