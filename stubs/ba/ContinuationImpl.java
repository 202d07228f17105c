// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl: extends it.
package ba;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
