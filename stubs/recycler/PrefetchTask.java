// Stand-in for androidx.recyclerview.widget.GapWorker.Task (package-private there, so not forwarded): the prefetch task
// that app.category.SortComparator kind 10 orders as GapWorker's task comparator does.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class PrefetchTask {
    /** immediate */
    public boolean urgent;
    /** viewVelocity */
    public int velocity;
    /** distanceToItem */
    public int distance;
    /** view: the RecyclerView to prefetch in, null for an unused task. */
    public RecyclerView recyclerView;
}
