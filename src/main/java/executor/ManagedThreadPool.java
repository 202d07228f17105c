/*
 * Thread pool executor usable in try-with-resources; closing it hands the pool to
 * ExecutorUtils.closeExecutor.
 */
package executor;

import app.startup.ExecutorUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ManagedThreadPool extends ThreadPoolExecutor implements AutoCloseable {

    /**
     * Takes the processor count minus one, clamps it to 2..6, then multiplies by 3 and adds 1.
     * With 8 processors, min(7,6) gives 6 and the result is 19; with 2 processors, the clamp gives
     * 2 and the result is 7.
     */
    public static final int maxThreads = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 6)) * 3
            + 1;

    public ManagedThreadPool(int corePoolSize, int _maxPSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, _maxPSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    // Для автоматического закрытия пула с помощью AutoCloseable
    @Override
    public void close() {
        ExecutorUtils.closeExecutor(this);
    }
}
