package net.jalriro;

import app.hotspot.service.WifiConnector;
import app.presence.PresenceUpdater;
import app.session.SessionManager;

import com.sollera.nft.channel.message.BaseMessageHandler;
import com.sollera.nft.channel.message.UserMessageRouter;

import net.melroro.SocketConnector;
import net.melroro.SocketEndpoint;

/**
 * Opens the message channel to the host at dest for the router through a SocketConnector, registered under dest in
 * the router's connectTasks while it runs (so that it can be cancelled). The session it opens greets the host with
 * this phone's presence; the target hears code 0 on success, 2 when every attempt failed and 3 when it was
 * cancelled.
 */
public final class TransactionRunnable implements Runnable {
    public final UserMessageRouter router;
    public final SocketEndpoint dest;
    public final WifiConnector target;

    public TransactionRunnable(UserMessageRouter router, SocketEndpoint dest, WifiConnector target) {
        this.router = router;
        this.dest = dest;
        this.target = target;
    }

    @Override
    public void run() {
        SocketConnector connector = new SocketConnector(router, dest);
        router.connectTasks.put(dest, connector);
        connector.connectWithRetries();
        // cancelMessage takes a connect that has not connected out of connectTasks before cancelling it.
        boolean cancelled = router.connectTasks.remove(dest) != connector;
        int code;
        if (connector.connected) {
            BaseMessageHandler.send(connector.session, ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).presenceMessage);
            code = 0;
        } else {
            code = cancelled ? 3 : 2;
        }
        if (target != null) {
            target.onCode(code, false);
        }
    }
}
