// Accessor stand-in for okio.AsyncTimeout internals: its protected timedOut(), reached from the watchdog copy (app.executor.PriorityThread mode 1).
package okio;

public final class AsyncTimeoutAccess {
    private AsyncTimeoutAccess() {
    }

    public static void timedOut(AsyncTimeout timeout) {
        timeout.timedOut();
    }
}
