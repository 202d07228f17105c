package common;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;
import androidx.datastore.core.handlers.NoOpCorruptionHandler;

import kotlin.coroutines.Continuation;

/**
 * A small object that R8 merged from several stateless classes; {@code kind} says which one an instance is:
 * 3: the analytics gate SessionManager.router (events are reported once it is set; it is only kept);
 * 13: the client's channel step, scheduled on the transfer service's job when the link comes up;
 * 14: the step submitted to the job when the device can't host (the job is already marked failed);
 * 29: the preferences store's corruption handler (DataStore's NoOpCorruptionHandler: the error goes on up).
 * The job steps capture nothing: the job's state (scheduled, failed) is what the callers set; running them does no
 * further work.
 */
public final class ListEntry implements Runnable, CorruptionHandler<Object> {
    public final int kind;

    public ListEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public Object handleCorruption(CorruptionException ex, Continuation<? super Object> continuation) {
        try {
            return new NoOpCorruptionHandler<Object>().handleCorruption(ex, continuation);
        } catch (CorruptionException e) {
            // Kotlin's interface declares no exceptions; the handler's rethrow goes on up unchanged.
            throw ListEntry.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}
