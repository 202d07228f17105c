// Stand-in for kotlinx.coroutines.internal.LimitedDispatcher (internal): dispatcher is the one it runs on,
// nextTask() is obtainTaskOrDeallocateWorker; worker(task) makes the Worker that runs the queue.
package limited;

import java.util.concurrent.ConcurrentLinkedQueue;

import coroutines.Dispatcher;
import kotlin.coroutines.CoroutineContext;

public abstract class LimitedQueue extends Dispatcher {
    public final Dispatcher dispatcher;
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private int runningWorkers;

    protected LimitedQueue(Dispatcher dispatcher, int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    /** The worker that runs task, then the queued tasks after it. */
    protected abstract Runnable worker(Runnable task);

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        synchronized (lock) {
            if (runningWorkers >= parallelism) {
                return;
            }
            runningWorkers++;
        }
        Runnable task = nextTask();
        if (task != null) {
            dispatcher.dispatch(this, worker(task));
        }
    }

    /** The next queued task; null when the queue is empty, and then this worker is given up. */
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (lock) {
                runningWorkers--;
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers++;
            }
        }
    }
}
