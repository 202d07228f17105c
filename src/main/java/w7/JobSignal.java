package w7;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Run after a channel error: waits up to timeout ms for the channel to be restored (the restore clears pending and
 * wakes it); if no restore came, the job fails. A timeout of 0 fails it at once.
 */
public final class JobSignal implements Runnable {
    public long timeout = 10000L;
    public final AtomicBoolean pending = new AtomicBoolean(false);
    private final ChannelJob job;

    public JobSignal(ChannelJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        synchronized (this) {
            this.pending.set(true);
            long end = System.currentTimeMillis() + this.timeout;
            long left = this.timeout;
            while (this.pending.get() && left > 0) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                left = Math.min(this.timeout, end - System.currentTimeMillis());
            }
        }
        if (this.pending.compareAndSet(true, false)) {
            this.job.fail();
        }
    }
}
