// Stand-in for kotlin.coroutines.jvm.internal.RestrictedContinuationImpl: extends it; transform is invokeSuspend.
package base;

import kotlin.coroutines.Continuation;

public abstract class AbstractTransformer extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    public AbstractTransformer(Continuation<Object> completion) {
        super(completion);
    }

    /** invokeSuspend */
    public abstract Object transform(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return transform(result);
    }
}
