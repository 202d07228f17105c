// Stand-in for okhttp3.internal.concurrent.TaskRunner (final): wraps one; nextJob is awaitTaskToRun, runJob its (private) runTask, logger its logger, backend its backend.
package jobs;

import java.util.logging.Logger;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskRunner;

public final class JobRunner {
    public static final Logger logger = TaskRunner.Companion.getLogger();

    public final TaskRunner real;
    public final TaskRunner.Backend backend;

    public JobRunner(TaskRunner real) {
        this.real = real;
        this.backend = real.getBackend();
    }

    public Job nextJob() {
        Task task = real.awaitTaskToRun();
        return task == null ? null : new Job(task);
    }

    public static void runJob(JobRunner runner, Job job) {
        // runTask is private in TaskRunner: reached through the accessor Kotlin compiled for its runnable
        try {
            TaskRunner.class.getMethod("access$runTask", TaskRunner.class, Task.class).invoke(null, runner.real, job.real);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
