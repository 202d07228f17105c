// Stand-in for the background diff runnable of androidx.recyclerview.widget.AsyncListDiffer.submitList: what its latch on the main thread reads.
package diff;

import java.util.List;

public class DiffTask<T> {
    public final ListDiffer<T> differ;
    public final List<T> newList;
    public final int generation;
    public final Runnable commitCallback;

    public DiffTask(ListDiffer<T> differ, List<T> newList, int generation, Runnable commitCallback) {
        this.differ = differ;
        this.newList = newList;
        this.generation = generation;
        this.commitCallback = commitCallback;
    }
}
