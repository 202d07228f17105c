// Stand-in for okhttp3.internal.concurrent.TaskQueue (final): wraps one.
package jobs;

import okhttp3.internal.concurrent.TaskQueue;

public final class JobQueue {
    public final TaskQueue real;

    public JobQueue(TaskQueue real) {
        this.real = real;
    }
}
