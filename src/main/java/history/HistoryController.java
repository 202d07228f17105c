package history;

/**
 * Coalesces refresh requests of the history list: refreshPending is set while a refresh is queued
 * (RunnableDispatcher kind 15 clears it just before running refresh(), so a request made during
 * the refresh queues another one).
 */
public class HistoryController {
    public boolean refreshPending;
    private final Runnable reload;

    public HistoryController(Runnable reload) {
        this.reload = reload;
    }

    /** Reloads the history list. */
    public void refresh() {
        reload.run();
    }
}
