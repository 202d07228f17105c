package net.melroro;

/** One pending connect to an endpoint; cancel stops it while it has not connected yet. */
public final class Task {
    public volatile boolean connected;
    public volatile boolean cancelled;

    public synchronized void cancel() {
        cancelled = true;
        notifyAll();
    }

    /** Waits between two attempts; false when the task was cancelled meanwhile. */
    public synchronized boolean pause(long millis) {
        if (!cancelled) {
            try {
                wait(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                cancelled = true;
            }
        }
        return !cancelled;
    }
}
