package app.startup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Closing an executor the way ExecutorService.close does: shut it down, wait until every task has
 * finished, and if the waiting thread is interrupted, stop the tasks with shutdownNow and keep the
 * interrupt flag set for the caller.
 */
public final class ExecutorUtils {
    private ExecutorUtils() {
    }

    public static void closeExecutor(ExecutorService executor) {
        if (executor.isTerminated()) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /** The same close, under the name IoThreadPool uses. */
    public static void shutdownQuietly(ExecutorService executor) {
        closeExecutor(executor);
    }
}
