package factory;

import kotlin.jvm.functions.Function0;

/**
 * What ProgressLazyFactory index 0 hands out for the progress screen's view model: whether the
 * fragment's view was already released, and the supplier (index 2) to run for it.
 */
public final class ProgressViewModelFactory {
    public final boolean viewReleased;
    public final Function0 supplier;

    public ProgressViewModelFactory(boolean viewReleased, Function0 supplier) {
        this.viewReleased = viewReleased;
        this.supplier = supplier;
    }
}
