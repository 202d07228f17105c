package monitor;

/** Runs a StateMonitor's work on its executor; kind 2 is the refresh after a broadcast. */
public final class StateMonitorTask implements Runnable {
    public final StateMonitor monitor;
    public final int kind;

    public StateMonitorTask(StateMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            monitor.refresh();
        }
    }
}
