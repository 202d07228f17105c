// Stand-in for androidx.recyclerview.widget.AsyncListDiffer (its list state and latch are private): holds the same state and does the same change notification through public API.
package diff;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.connect.TaggedWrapper;

public class ListDiffer<T> {
    /** Generation of the newest submitted list; a diff of any older generation is dropped. */
    public int maxGeneration;
    public List<T> list;
    public List<T> readOnlyList = Collections.emptyList();
    /** Receives the diff's updates (it is the adapter's ListUpdateCallback). */
    public TaggedWrapper updateCallback;
    public final CopyOnWriteArrayList<AsyncListDiffer.ListListener<T>> listeners = new CopyOnWriteArrayList<>();
    /** The read-only list before the last change, handed to the listeners with the new one. */
    private List<T> previousList = Collections.emptyList();

    /** AsyncListDiffer.onCurrentListChanged: tells each listener of the change, then runs the commit callback. */
    public void onListChanged(Runnable commitCallback) {
        List<T> previous = previousList;
        previousList = readOnlyList;
        for (AsyncListDiffer.ListListener<T> listener : listeners) {
            listener.onCurrentListChanged(previous, readOnlyList);
        }
        if (commitCallback != null) {
            commitCallback.run();
        }
    }
}
