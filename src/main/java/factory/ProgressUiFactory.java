package factory;

/**
 * What ProgressLazyFactory index 1 hands out for the progress screen's UI: whether the
 * fragment's view was already released.
 */
public final class ProgressUiFactory {
    public final boolean viewReleased;

    public ProgressUiFactory(boolean viewReleased) {
        this.viewReleased = viewReleased;
    }
}
