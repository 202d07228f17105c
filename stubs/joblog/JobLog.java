// Stand-in for okhttp3.internal.concurrent.TaskLoggerKt: log is its taskLog(task, queue, message), formatDuration the same.
package joblog;

import jobs.Job;
import jobs.JobQueue;
import okhttp3.internal.concurrent.TaskLoggerKt;

public final class JobLog {
    private JobLog() {
    }

    public static void log(Job job, JobQueue queue, String message) {
        TaskLoggerKt.taskLog(job.real, queue.real, () -> message);
    }

    public static String formatDuration(long nanos) {
        return TaskLoggerKt.formatDuration(nanos);
    }
}
