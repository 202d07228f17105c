/*
 * Runnable whose kind picks the job. Kind 0 reports a successful group action to its manager's
 * group listener; kind 2 queues a kind 1 task on the session executor, which resets the channel
 * options held by this kind 2 task. Any other kind waits on a NetworkWaiter's lock for up to 6000
 * ms and then, if the flag is still set, may turn Wi-Fi back on and sets the hotspot controller's
 * state to 2.
 */
package app.wifidirect;

import android.content.Context;

import java.util.Objects;

import app.compat.PrefsStore;
import app.session.SessionManager;
import app.wifi2.HotspotController;
import app.wifi2.NetworkWaiter;
import net.beldelix.NetworkUtils;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public RunnableTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                PrefsStore.reportGroup(true, ((ActionCallback) target).manager.groupListener,"", null);
            break;
            case 1:
                try {
                    ((ChannelOptions)((RunnableTask)target).target).reset("channel is null!",false);
                } catch (Throwable ignored) {
                }
            break;
            case 2:
                // Passes itself so that kind 1 can reach this task's target.
                SessionManager.executor.execute(new RunnableTask(1, this));
            break;
            default:
                try {
                    synchronized (((NetworkWaiter)target).lock) {
                        ((NetworkWaiter)target).waiting = true;
                        // The flag is set before waiting, so the step below runs only if no one
                        // clears it before the wait ends by notify or timeout.
                        try {
                            ((NetworkWaiter)target).lock.set(true);
                            ((NetworkWaiter)target).lock.wait(6000L);
                        } catch (InterruptedException e) {
                            // Keeps the interrupt status; the flag check still runs.
                            Thread.currentThread().interrupt();
                        }

                        Objects.toString(((NetworkWaiter)target).lock);
                        if (((NetworkWaiter)target).lock.get()) {
                            HotspotController controller = ((NetworkWaiter)target).controller;
                            Context context = controller.context;
                            // Turn Wi-Fi back on once if it was switched off earlier
                            if (controller.restoreWifi) {
                                controller.restoreWifi = false;
                                if (!NetworkUtils.isWifiEnabled(context)) {
                                    NetworkUtils.setWifiEnabled(context, true);
                                }
                            }
                            controller.setState(2);
                        }

                        ((NetworkWaiter)target).waiting = false;
                    }
                } catch (Throwable ignored) {
                }
            break;
        }
    }
}
