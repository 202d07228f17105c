/*
 * Waits up to 1.5 seconds on the router's monitor and then closes all its sessions with
 * closeSessions(null). Mode 0 stops there; any other mode also stops the router's listener and
 * clears it. The close steps run in finally, so they happen whether the wait times out, is woken
 * by a notify, or is interrupted.
 */
package net.melroro;

import app.socket.ChannelListener;

import com.sollera.nft.channel.message.UserMessageRouter;

public final class ReleaseTask implements Runnable {
    /**
     * 0 only closes sessions; every other value also stops and nulls the listener.
     */
    public final int mode;
    public final UserMessageRouter channel;

    public ReleaseTask(UserMessageRouter router, int mode) {
        this.mode = mode;
        this.channel = router;
    }

    private final void waitAndRelease() {
        try {
            // wait requires holding the channel's monitor, and a notify on the same object ends
            // the wait early.
            synchronized (this.channel) {
                try {
                    this.channel.wait(1500L);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so code that runs later on this thread can still
                    // see it.
                    Thread.currentThread().interrupt();
                } finally {
                    this.channel.closeSessions(null);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                waitAndRelease();
                return;
            default:
                try {
                    synchronized (this.channel) {
                        try {
                            this.channel.wait(1500L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        } finally {
                            this.channel.closeSessions(null);
                            ChannelListener listener = this.channel.listener;
                            if (listener != null) {
                                listener.stop();
                                this.channel.listener = null;
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                return;
        }
    }
}
