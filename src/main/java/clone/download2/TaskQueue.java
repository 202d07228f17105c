/*
 * A list of CloneTask objects guarded by one lock, together with a stored concurrency limit.
 */
package clone.download2;

import java.util.Iterator;
import java.util.LinkedList;

public final class TaskQueue {
    public final int maxConcurrent;
    public final Object lock;
    public final LinkedList tasks;

    public TaskQueue(final int maxConcurrent) {
        super();
        this.lock = new Object();
        this.tasks = new LinkedList();
        this.maxConcurrent = maxConcurrent;
    }

    /**
     * When cancelTasks is true, each task is cancelled before the list is cleared. All of this
     * runs under the lock that removeTask also takes.
     */
    public final void cancelAndClear(final boolean cancelTasks) {
        synchronized (this.lock) {
            if (cancelTasks) {
                final Iterator iterator = this.tasks.iterator();
                while (iterator.hasNext()) {
                    ((CloneTask) iterator.next()).cancel();
                }
            }
            this.tasks.clear();
        }
    }
}
