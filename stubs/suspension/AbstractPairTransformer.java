// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl: extends it; transform is the older name of invokeSuspend.
package suspension;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class AbstractPairTransformer extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AbstractPairTransformer(Continuation<Object> completion) {
        super(completion);
    }

    public AbstractPairTransformer(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return transform(result);
    }

    protected Object transform(Object result) {
        throw new UnsupportedOperationException("invokeSuspend");
    }
}
