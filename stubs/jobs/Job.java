// Stand-in for okhttp3.internal.concurrent.Task: wraps one; queue is its queue.
package jobs;

import okhttp3.internal.concurrent.Task;

public final class Job {
    public final Task real;
    public final JobQueue queue;

    public Job(Task real) {
        this.real = real;
        this.queue = real.getQueue$okhttp() == null ? null : new JobQueue(real.getQueue$okhttp());
    }
}
