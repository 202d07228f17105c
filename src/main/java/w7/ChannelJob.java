package w7;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The job that the transfer service runs over its message channel. An entry scheduled while the channel runs is run
 * at once, otherwise it waits in the queue; the last scheduled entry runs again when the channel is restored
 * (ChannelCallback clears the queue and calls onRestore). When the channel fails and is not restored within the
 * signal's timeout, the job is marked failed and its listeners run.
 */
public class ChannelJob {
    /** The channel's state as the job sees it: ChannelCallback sets running on error and restore. */
    public final Channel channel = new Channel();
    /** Does the job's work while the channel runs. */
    public final Worker worker = new Worker();
    /** Waits for a restore after a channel error; see JobSignal. */
    public final JobSignal signal = new JobSignal(this);
    /** Entries scheduled while the channel was down. */
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    /** Run when the job fails. */
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    /** Set when the job can't go on (no restore in time, or an unsupported device). */
    public volatile boolean failed;
    /** True while the job may start work by itself; a caller that schedules its own entry clears it first. */
    public volatile boolean enabled = true;
    private volatile Runnable scheduled;

    public ChannelJob() {
        this.channel.running = true;
    }

    /** Schedules entry as the job's current work: runs it now if the channel runs, else queues it. */
    public void schedule(Runnable entry) {
        this.scheduled = entry;
        if (this.channel.running && !this.failed) {
            entry.run();
        } else {
            this.queue.add(entry);
        }
    }

    /** Runs entry at once, whatever the channel's state (used to report a failure). */
    public void submit(Runnable entry) {
        entry.run();
    }

    /** Drops the scheduled and queued work. */
    public void cancel() {
        this.scheduled = null;
        this.queue.clear();
    }

    /** Back to the starting state: nothing scheduled, not failed, enabled, channel running. */
    public void reset() {
        cancel();
        this.failed = false;
        this.enabled = true;
        this.channel.running = true;
        this.worker.startWork();
        this.signal.pending.set(false);
    }

    /** After a restore: the scheduled entry runs again. */
    public void onRestore() {
        Runnable entry = this.scheduled;
        if (entry != null && !this.failed) {
            entry.run();
        }
    }

    /** Called by the signal when no restore came in time. */
    void fail() {
        this.failed = true;
        for (Runnable listener : this.listeners) {
            listener.run();
        }
    }

    public static final class Channel {
        public volatile boolean running;
    }

    public static final class Worker {
        public volatile boolean working = true;

        public void startWork() {
            this.working = true;
        }

        public void stopWork() {
            this.working = false;
        }
    }
}
