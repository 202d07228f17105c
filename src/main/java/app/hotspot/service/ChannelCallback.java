/*
 * Routes channel errors and restores to one of two targets fixed at construction. For kind 0 the
 * event is posted to the service's handler. Otherwise the job is stopped or restarted in place on
 * the calling thread, and any thread blocked on its signal is woken.
 */
package app.hotspot.service;

import app.dispatch.RunnableDispatcher;
import app.executor.DispatchRunnable;
import w7.ChannelJob;
import w7.JobSignal;
import app.session.SessionManager;

// kind 0: owner is an NftService and work is posted to its handler; otherwise owner is a ChannelJob
public final class ChannelCallback {
    public final Object owner;
    public final int kind;

    public ChannelCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onError(String msg) {
        switch (this.kind) {
            case 0:
                ((NftService) this.owner).handler.post(new DispatchRunnable(this, 15, msg));
                return;
            default:
                ChannelJob job = (ChannelJob) this.owner;
                // Stops the job before waking waiters. The timeout is zeroed and notifyAll called
                // while holding the signal's monitor, as Java requires, so anything waiting on the
                // signal returns at once. Then the signal itself is run on the shared executor.
                job.channel.running = false;
                job.worker.stopWork();
                JobSignal sig = job.signal;
                synchronized (sig) {
                    sig.timeout = 0L;
                    sig.notifyAll();
                }
                SessionManager.executor.execute(job.signal);
                return;
        }
    }

    public final void onRestore() {
        switch (this.kind) {
            case 0:
                ((NftService) this.owner).handler.post(new RunnableDispatcher(17, this));
                return;
            default:
                ChannelJob job = (ChannelJob) this.owner;
                job.worker.startWork();
                JobSignal sig = job.signal;
                synchronized (sig) {
                    // compareAndSet clears pending and wakes waiters only if it was set, so a
                    // second restore in a row wakes no one.
                    if (sig.pending.compareAndSet(true, false)) {
                        sig.notifyAll();
                    }
                }
                job.channel.running = true;
                job.queue.clear();
                job.onRestore();
                return;
        }
    }
}
