/*
 * Wraps a ThreadPoolExecutor and passes every ExecutorService call, including the timed invokeAll
 * and invokeAny forms, to it unchanged. The only exception is close(), which hands this wrapper to
 * ExecutorHelper.closeExecutor instead of calling the pool directly. The single delegate field is
 * all the state the wrapper keeps for each instance, and it never changes after construction.
 */
package app.executor;

import app.startup.ExecutorHelper;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService, AutoCloseable {
    /**
     * Ten seconds in milliseconds: TimeUnit.SECONDS.toMillis(10) gives 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10);
    public static volatile int instanceCount;
    /**
     * Public and final, so callers can reach the underlying pool directly, and it stays fixed from
     * construction on.
     */
    public final ThreadPoolExecutor delegate;


    /**
     * Stores the given pool as it is. A null pool is accepted here and only fails, with a
     * NullPointerException, at the first forwarded call.
     */
    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long j5, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(j5, timeUnit);
    }

    @Override
    public final void close() {
        // Closing goes through ExecutorHelper.closeExecutor with this wrapper rather than
        // delegate.shutdown(), so whatever shutdown steps that helper performs are applied.
        ExecutorHelper.closeExecutor(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        // Returns the pool's own description, so the wrapper prints the same as the pool it wraps.
        return this.delegate.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long j5, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, j5, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long j5, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, j5, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return this.delegate.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }
}
