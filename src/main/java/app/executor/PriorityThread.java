/*
 * A Thread whose mode is fixed by its constructor. The Runnable constructor gives mode 0, which
 * lowers the thread's priority and then runs the runnable. The String constructor gives mode 1, a
 * loop that takes timed-out nodes while holding TimeoutNode.lock and fires each one after
 * releasing it. The loop ends when the node it gets is the head node.
 */
package app.executor;

import android.os.Process;

import timeout.TimeoutNode;

public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        mode = 0;
    }

    @Override
    public final void run() {
        TimeoutNode node;
        switch (this.mode) {
            case 0:
                // Android priority 9 is below the default of 0, since a higher value means a lower
                // priority.
                Process.setThreadPriority(9);
                super.run();
                return;
            default:
                // Fires timed-out nodes until the head node comes back, then exits.
                while (true) {
                    try {
                        TimeoutNode.lock.lock();
                        try {
                            node = com.bumptech.glide.d_2.b();
                            // Getting the head node itself ends the loop, and the head is cleared
                            // while the lock is still held.
                            if (node == TimeoutNode.head()) {
                                TimeoutNode.setHead(null);
                                return;
                            }
                        } finally {
                            TimeoutNode.lock.unlock();
                        }
                        // timedOut runs after the lock is released, so the lock is not held while
                        // a node is being handled.
                        if (node != null) {
                            node.timedOut();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
        }
    }

    public PriorityThread(String str) {
        super(str);
        this.mode = 1;
    }
}
