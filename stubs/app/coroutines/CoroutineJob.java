// Stand-in for kotlinx.coroutines.Job (as launch returns it): wraps the real job and forwards to it.
package app.coroutines;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class CoroutineJob {
    public final Job job;

    public CoroutineJob(Job job) {
        this.job = job;
    }

    public boolean isActive() {
        return job.isActive();
    }

    public void cancel(CancellationException cause) {
        job.cancel(cause);
    }
}
