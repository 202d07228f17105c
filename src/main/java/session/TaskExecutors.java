package session;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background threads for session work that must not run on the main thread. */
public final class TaskExecutors {
    public static final ExecutorService worker = Executors.newCachedThreadPool();

    private TaskExecutors() {
    }
}
