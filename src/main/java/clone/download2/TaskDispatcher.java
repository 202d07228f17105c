/*
 * Keeps a waiting TaskQueue and a running TaskQueue for each DownloadType, each sized by a
 * per-type concurrency limit. cancelAll empties both but cancels only running tasks. removeTask
 * takes a task out of its running queue.
 */
package clone.download2;

import java.util.HashMap;
import java.util.Iterator;

public final class TaskDispatcher {
    public static final HashMap defaultConcurrency;
    public final HashMap waitingQueues;
    public final HashMap runningQueues;

    static {
        defaultConcurrency = new HashMap();
        // DOWNLOAD_CONTENT allows three tasks at once, and any type missing from this map gets 1.
        TaskDispatcher.defaultConcurrency.put(DownloadType.DOWNLOAD_CONTENT, 3);
    }

    public TaskDispatcher() {
        super();
        this.waitingQueues = new HashMap();
        this.runningQueues = new HashMap();
        for (final DownloadType downloadType : DownloadType.values()) {
            int intValue;
            if (TaskDispatcher.defaultConcurrency.containsKey(downloadType)) {
                intValue = (Integer) TaskDispatcher.defaultConcurrency.get(downloadType);
            }
            else {
                intValue = 1;
            }
            this.waitingQueues.put(downloadType, new TaskQueue(intValue));
            this.runningQueues.put(downloadType, new TaskQueue(intValue));
        }
    }

    public final void cancelAll() {
        final Iterator iterator = this.waitingQueues.values().iterator();
        while (iterator.hasNext()) {
            ((TaskQueue) iterator.next()).cancelAndClear(false);
        }
        final Iterator iterator2 = this.runningQueues.values().iterator();
        while (iterator2.hasNext()) {
            ((TaskQueue) iterator2.next()).cancelAndClear(true);
        }
    }

    public final void removeTask(final CloneTask task) {
        final TaskQueue queue = (TaskQueue) this.runningQueues.get(task.downloadType);
        // Takes the queue's own lock, the same one cancelAndClear holds.
        synchronized (queue.lock) {
            queue.tasks.remove(task);
        }
    }
}
