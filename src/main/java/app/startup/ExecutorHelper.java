package app.startup;

import java.util.concurrent.ExecutorService;

/** DelegatingExecutorService's name for {@link ExecutorUtils#closeExecutor}. */
public final class ExecutorHelper {
    private ExecutorHelper() {
    }

    public static void closeExecutor(ExecutorService executor) {
        ExecutorUtils.closeExecutor(executor);
    }
}
