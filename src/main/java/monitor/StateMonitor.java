package monitor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A monitor whose broadcasts (SystemEventReceiver kind 3) are handled off the main thread: each
 * one queues a StateMonitorTask on the shared single-thread executor, which calls refresh().
 */
public class StateMonitor {
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public volatile int refreshCount;

    /** Re-reads the watched state; runs on executor. */
    public void refresh() {
        this.refreshCount++;
    }
}
