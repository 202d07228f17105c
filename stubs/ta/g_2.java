// Stand-in for kotlinx.coroutines.CancellableContinuationImpl, written over public API (the real class is internal):
// v = initCancellability, q = cancel, u = getResult. Whoever resumes it calls resumeWith.
package ta;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;

public class g_2 implements Continuation<Object> {
    private static final Object UNDECIDED = new Object();
    private static final Object SUSPENDED = new Object();

    public final int resumeMode;
    public final Continuation<Object> delegate;
    private final AtomicReference<Object> state = new AtomicReference<>(UNDECIDED);

    @SuppressWarnings("unchecked")
    public g_2(int resumeMode, Continuation<?> delegate) {
        this.resumeMode = resumeMode;
        this.delegate = (Continuation<Object>) delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    /** Cancels this continuation when the caller's job is cancelled. */
    public final void v() {
        Job job = getContext().get(Job.Key);
        if (job != null) {
            job.invokeOnCompletion(cause -> {
                if (cause instanceof CancellationException) {
                    q(cause);
                }
                return Unit.INSTANCE;
            });
        }
    }

    /** Resumes with the failure unless a result came first; true if it did so. */
    public final boolean q(Throwable cause) {
        Object failure = kotlin.ResultKt.createFailure(cause == null ? new CancellationException() : cause);
        return complete(failure);
    }

    @Override
    public void resumeWith(Object result) {
        complete(result);
    }

    private boolean complete(Object result) {
        while (true) {
            Object current = state.get();
            if (current == UNDECIDED) {
                if (state.compareAndSet(UNDECIDED, new Done(result))) {
                    return true;
                }
            } else if (current == SUSPENDED) {
                if (state.compareAndSet(SUSPENDED, new Done(null))) {
                    delegate.resumeWith(result);
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /** The result when already there, otherwise COROUTINE_SUSPENDED. */
    public final Object u() {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        Object result = ((Done) state.get()).result;
        if (result instanceof Result.Failure) {
            throw g_2.<RuntimeException>sneaky(((Result.Failure) result).exception);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable e) throws T {
        throw (T) e;
    }

    private static final class Done {
        final Object result;

        Done(Object result) {
            this.result = result;
        }
    }
}
