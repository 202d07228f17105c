/*
 * Owns the local HTTP server and the message hub used for link transfers. The constructor wires a
 * MessageChannel and a UserMessageRouter into the hub and creates the HttpServer. startServer
 * binds a listening socket on the first free port from 2999 and publishes that port in the local
 * presence message. stopServer clears the address filters and hands the socket to a ServerTask.
 * onUserChanged feeds peer addresses into the server filters. The message methods queue router
 * work under the router's lock, and shutdownHub stops the channel, lets queued messages drain
 * briefly and closes the router's connections.
 */
package app.transfer.link;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.startup.ItemAppInstallBinding;
import app.util.HandlerMap;
import app.events.PackageFileUtil;
import app.session.SessionManager;
import app.hotspot.service.WifiConnector;
import app.executor.DispatchRunnable;
import app.socket.SocketSession;
import app.presence.PresenceUpdater;
import config.NetworkConfig;
import net.melroro.ChannelTask;
import net.melroro.SocketEndpoint;
import net.melroro.Task;
import net.draverix.UserChangeListener;
import net.draverix.UserState;
import net.draverix.ConnectionInfo;
import net.jalriro.HttpServer;
import net.jalriro.ResultCallback;
import net.jalriro.ServerTask;
import net.jalriro.TransactionRunnable;
import tasks.ScanTask;

import com.sollera.nft.channel.message.MessageChannel;
import com.sollera.nft.channel.message.UserMessageRouter;
import com.sollera.nft.channel.message.UserMessages;

import java.net.ServerSocket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChannelManager implements UserChangeListener {
    public final int port;
    public final HttpServer state;
    public final ItemAppInstallBinding messageHub;
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Listeners that ChannelMessageDispatcher sends every user_command message to, iterated
     * without an outer lock.
     */
    public final Vector<net.melroro.MessageListener> messages;
    /**
     * Listeners for custom_msg messages, keyed by string. The dispatcher iterates this map while
     * holding its monitor, so writers need the same lock to avoid modification during dispatch.
     */
    public final HashMap<String, net.melroro.MessageListener> cache;
    public final ChannelMessageDispatcher messageListener;

    public ChannelManager(Context context) {
        // Touches the label table so the connection types are initialised.
        HashMap<String, ConnectionType> labels = ConnectionType.byLabel;
        messageListener = new ChannelMessageDispatcher(this);
        ItemAppInstallBinding hub = new ItemAppInstallBinding();
        hub.payload = new AtomicBoolean(false);
        hub.target = new MessageChannel(context);
        UserMessageRouter router = new UserMessageRouter(context);
        router.connectTasks = new HandlerMap();
        router.messageTasks = new HandlerMap();
        hub.router = router;
        messageHub = hub;
        state = new HttpServer(context);
        port = 2999;
        messages = new Vector<>();
        cache = new HashMap<>();
    }

    @Override
    public final void onUserChanged(UserState state, ConnectionInfo info) {
        if (state.ordinal() != 0) {
            return;
        }
        this.state.filters.put(info.id, info.address);
    }

    // region HttpServer
    public final void registerEntry(ResultCallback handler) {
        // A handler with a null or empty path becomes the default and replaces any earlier
        // default. For any other path, the first handler registered wins and later ones with the
        // same path are ignored.
        HttpServer server = state;
        PackageFileUtil.requireNotNull(handler);
        if (TextUtils.isEmpty(handler.path)) {
            server.defaultHandler = handler;

            return;
        }

        if (!server.handlers.map.containsKey(handler.path)) {
            server.handlers.put(handler.path, handler);
        }
    }

    public final ResultCallback findEntry(String selfPath) {
        HttpServer server = state;
        // Null or empty paths return the default handler. A non-empty path with no registration
        // does not fall back to the default.
        if (TextUtils.isEmpty(selfPath)) {
            return server.defaultHandler;
        }

        return (ResultCallback) server.handlers.map.get(selfPath);
    }

    public final void startServer() {
        HttpServer server = state;
        PackageFileUtil.requireNotNull(server);
        AtomicBoolean running = server.running;
        int localPort;
        // Only the call that flips running from false to true binds a socket. Later calls while
        // running reuse the existing socket's port, or 0 if binding found none.
        if (running.compareAndSet(false, true)) {
            // Try up to ten consecutive ports starting at the configured one.
            int min = this.port;
            // With port 2999 the loop tries 2999 through 3008, so if 2999 and 3000 are taken it
            // binds 3001. If stopServer clears running mid-loop, the loop ends early with no
            // socket.
            int max = min + 10;
            int actualPort = min;
            ServerSocket socket;
            while (true) {
                socket = null;
                if (actualPort >= max || !running.get()) {
                    break;
                }
                try {
                    socket = new ServerSocket(actualPort);
                    // If setSoTimeout throws after the socket opened, the catch closes that socket
                    // before the next port is tried, so no half-configured socket stays bound.
                    socket.setSoTimeout(15000);
                } catch (Exception ex) {
                    // An ENONET error calls networkHack before the next port is tried, which can
                    // block for up to five seconds.
                    if (ex instanceof SocketException && ex.getMessage() != null && ex.getMessage().contains("ENONET")) {
                        networkHack();
                    }
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                        }
                    }
                    actualPort++;
                    continue;
                }
                break;
            }

            server.serverSocket = socket;
            if (socket != null) {
                server.count = socket.getLocalPort();

                HttpServer.EXECUTOR.submit(new ScanTask(9, server));
                localPort = server.count;
            } else {
                localPort = 0;
            }
        } else if (server.serverSocket != null) {
             localPort = server.serverSocket.getLocalPort();
        } else {
            localPort = 0;
        }
        // The chosen port, or 0 when nothing is bound, is written to both the presence message and
        // the session, and the presence flags are reset to 0.
        PresenceUpdater presenceUpdater = (PresenceUpdater) SessionManager.getListener().getSessionInfo();
        UserMessages.UserPresenceMessage localPresence = presenceUpdater.presenceMessage;
        localPresence.port = localPort;
        presenceUpdater.session.port = localPort;
        localPresence.flags = 0;
    }

    // Waits for an active network and binds the process to Wi-Fi after an ENONET failure.
    private void networkHack() {
        ConnectivityManager cm;
        // When no network is active, it polls once a second for up to
        // NetworkConfig.getRetryCount() seconds, capped at 5. With an active network the wait is
        // skipped.
        int retry = 0;
        try {
            cm = (ConnectivityManager) SessionManager.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() == null) {
                retry = NetworkConfig.getRetryCount();
                if (retry > 5) {
                    retry = 5;
                }
            }
            while (retry > 0 && cm.getActiveNetworkInfo() == null) {
                try {
                    Thread.sleep((long) 1000);
                } catch (InterruptedException ignored) {
                    // Restoring the interrupt flag makes later sleeps throw at once, so the
                    // remaining retries run out without waiting.
                    Thread.currentThread().interrupt();
                }
                retry--;
            }
            if (cm.getActiveNetworkInfo() != null) {
                Network[] networkArray = cm.getAllNetworks();
                if (!(networkArray == null) && !(networkArray.length == 0)) {
                    Network an = null;
                    for (Network  s : networkArray)
                    {
                        NetworkInfo en = cm.getNetworkInfo(s);
                        // Type 1 is ConnectivityManager.TYPE_WIFI. The first Wi-Fi network found
                        // is bound if it is connected, and otherwise the process binding is
                        // cleared with null. The search stops either way.
                        if (en != null && 1 == en.getType())
                        {
                            an = (true != en.isConnected() ? null : s);
                            cm.bindProcessToNetwork(an);
                            Objects.toString(s);
                            break;
                        }
                    }
                }

            }
        } catch (Throwable ignored2) {
        }
    }

    public final void stopServer() {
        HttpServer server = state;
        // Acts only on a true-to-false flip, so repeated calls do nothing. The socket is handed to
        // a ServerTask on the executor rather than handled inline.
        if (server.running.compareAndSet(true, false)) {
            server.filters.clear();
            ServerTask task = new ServerTask(server, 0, server.serverSocket);
            HttpServer.EXECUTOR.submit(task);
        }
    }
    // endregion

    // region MessageTask
    public final void sendMessage(SocketEndpoint dest, WifiConnector target) {
        ItemAppInstallBinding managerHub = messageHub;

        if (managerHub != null) {
            UserMessageRouter router = (UserMessageRouter) managerHub.router;
            // The router lock is held only while the TransactionRunnable is queued; the
            // transaction itself runs later on SessionManager.executor.
            synchronized (router) {
                Objects.toString(dest);
                SessionManager.executor.execute(new TransactionRunnable(router, dest, (WifiConnector) target));
            }
        }
    }

    public final void cancelMessage(SocketEndpoint socketEndpoint) {
        ItemAppInstallBinding managerHub = messageHub;

        if (managerHub != null) {
            UserMessageRouter router = (UserMessageRouter) managerHub.router;
            synchronized (router) {
                Objects.toString(socketEndpoint);
                // A pending connect task that has not connected is cancelled, and the method
                // returns at once, skipping the wait and unbinding below. A connected task falls
                // through to the session lookup by endpoint IP.
                Task taskTask = (Task) router.connectTasks.remove(socketEndpoint);
                if (taskTask != null && !taskTask.connected) {
                    taskTask.cancel();
                    return;
                }
                SocketSession session = (SocketSession) router.sessions.map.get(socketEndpoint.ip);
                if (session == null) {
                    return;
                }
                router.updateSession(session, false);
                SessionManager.executor.execute(new DispatchRunnable(router, 5, session));
            }

            try {
                // Waits up to one second for a notify on the router, then clears any process
                // network binding, such as the one networkHack sets.
                waitForServices(managerHub, 1000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            try {
                ConnectivityManager cm = (ConnectivityManager) SessionManager.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    cm.bindProcessToNetwork(null);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * wait releases the router lock while it waits, so queued runnables can take the lock. It
     * returns early if something notifies the router.
     */
    private void waitForServices(ItemAppInstallBinding connector, int timeout) throws InterruptedException {
        UserMessageRouter router = (UserMessageRouter) connector.router;
        synchronized (router) {
            router.wait((long) timeout);
        }
    }
    // endregion

    public final void shutdownHub(String disconnectMsg) {
        ItemAppInstallBinding connector = messageHub;

        if (connector != null) {
            MessageChannel channel = (MessageChannel) connector.target;
            channel.stop();
            if (SessionManager.getListener() != null) {
                SessionManager.getListener().onStopped();
            }
            SessionManager.executor.execute(new ChannelTask(channel, 0));
            // Give queued messages up to two seconds to drain.
            if (channel.queue.pending.size() > 0) {
                int size = channel.queue.pending.size();
                try {
                    // Waits one second per pending message, capped at two seconds: 1 pending waits
                    // 1000 ms and 3 pending wait 2000 ms. closeAll runs only after this wait.
                    long timeout = size * 1000;
                    synchronized (channel) {
                        channel.wait(timeout > 2000L ? 2000L : timeout);
                    }
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
            ((UserMessageRouter) connector.router).closeAll();
        }
    }


}
