package holders;

import android.view.View;

/**
 * View binding of fragment_home_history: the empty-list text, the loading spinner, the history
 * list and the pull-to-refresh layout around it.
 */
public final class ComponentHolder {
    public final View root;
    public final Object emptyView;
    public final Object progressBar;
    public final Object recyclerView;
    public final Object swipeRefreshLayout;

    public ComponentHolder(View root, Object emptyView, Object progressBar, Object recyclerView,
            Object swipeRefreshLayout) {
        this.root = root;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
