/*
 * Listens on a server socket and hands each accepted connection to the registered handlers.
 * startListening binds a port from a list and then submits two LoopTask jobs, kinds 0 and 1, to
 * SessionManager's shared executor. acceptConnections wraps each accepted socket in a started
 * SocketSession and queues it, while dispatchPending drains that queue and gives each open session
 * to every handler. The running flag gates the bindPort, accept and dispatch loops, and stop
 * clears it and closes the server socket.
 */
package app.socket;

import android.content.Context;

import app.connect.TaggedWrapper;
import logging.Logger2;
import app.session.SessionManager;

import com.sollera.nft.channel.message.UserMessageRouter;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChannelListener {
    /**
     * Last port bound by bindPort; it keeps its old value when binding fails.
     */
    public int port;
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Copy-on-write, so iteration in dispatchPending works on a snapshot and is not disturbed by
     * handlers added concurrently.
     */
    public final CopyOnWriteArrayList handlers = new CopyOnWriteArrayList();
    /**
     * Read and replaced under this object's lock, in closeServer, startListening and
     * acceptConnections.
     */
    public ServerSocket serverSocket = null;
    /**
     * Unbounded queue connecting acceptConnections to dispatchPending.
     */
    public final LinkedBlockingQueue pendingSessions = new LinkedBlockingQueue();

    public ChannelListener(Context context) {
    }

    public final void dispatchPending() {
        while (this.running.get()) {
            try {
                // The two-second poll timeout makes the loop recheck running at least that often
                // even when no session arrives.
                SocketSession socketSession = (SocketSession) this.pendingSessions.poll(2L, TimeUnit.SECONDS);
                if (socketSession == null) {
                    continue;
                } else if (socketSession.socket.isClosed()) {
                    continue;
                } else {
                    Iterator it = this.handlers.iterator();
                    while (it.hasNext()) {
                        try {
                            ((UserMessageRouter) ((PacketHandler) it.next())).addSession(socketSession);
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                }
            } catch (InterruptedException e2) {
                // Restores the interrupt flag and ends the loop.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * notifyAll wakes threads waiting on this monitor. Clearing the field makes a later
     * acceptConnections return at once.
     */
    public final synchronized void closeServer() {
        ServerSocket serverSocket = this.serverSocket;
        notifyAll();
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.getMessage();
            }
            this.serverSocket = null;
        }
    }

    /**
     * If no port is bound, nothing is started and no exception is thrown. If the executor rejects
     * a task, the listener is stopped and an IOException is thrown.
     */
    public final synchronized void startListening(int[] ports, TaggedWrapper taggedWrapper) throws IOException {
        LoopTask loopTask = new LoopTask(this, 0);
        LoopTask loopTask2 = new LoopTask(this, 1);
        if (bindPort(ports, taggedWrapper)) {
            try {
                ThreadPoolExecutor executor = SessionManager.executor;
                executor.execute(loopTask2);
                executor.execute(loopTask);
            } catch (RejectedExecutionException e) {
                stop();
                throw new IOException();
            }
        }
    }

    public final void acceptConnections() {
        ServerSocket serverSocket;
        synchronized (this) {
            // The socket is read under the lock, and the accept loop then runs without holding it.
            serverSocket = this.serverSocket;
            if (serverSocket == null) {
                return;
            }
        }
        Socket socket = null;
        while (this.running.get() && !serverSocket.isClosed()) {
            try {
                // accept waits at most 15 seconds (set in bindPort), so the loop rechecks running
                // and closure between connections.
                socket = serverSocket.accept();
                SocketSession socketSession = new SocketSession(socket);
                this.pendingSessions.add(socketSession);
                socketSession.start();
                Locale locale = Locale.US;
            } catch (SocketTimeoutException e) {
            } catch (IOException e) {
                e.toString();
            } catch (Exception e2) {
                e2.toString();
                if (socket != null && socket.isConnected()) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Retries until a bind succeeds or running is cleared, sleeping two seconds after each
     * failure. Either way it notifies taggedWrapper and reports two statistics events.
     */
    public final boolean bindPort(int[] ports, TaggedWrapper taggedWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        int attempt = 0;
        boolean bound = false;
        String errorMessage = null;
        while (this.running.get()) {
            int nextAttempt = attempt + 1;
            ServerSocket candidate = null;
            try {
                // each port is tried three times in a row, then the list starts over
                int port = ports[(attempt % (ports.length * 3)) / 3];
                candidate = new ServerSocket(port);
                candidate.setSoTimeout(15000);
                bound = true;
                this.port = port;
                this.serverSocket = candidate;
                break;
            } catch (IOException e) {
                e.toString();
                errorMessage = e.getMessage();
                if (!bound && candidate != null) {
                    try {
                        candidate.close();
                    } catch (IOException ignored) {
                    }
                }
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e2) {
                    // The interrupt flag is restored, and the loop keeps going while running stays
                    // set.
                    Thread.currentThread().interrupt();
                }
                attempt = nextAttempt;
            } catch (Throwable th) {
                if (!bound && candidate != null) {
                    try {
                        candidate.close();
                    } catch (IOException ignored) {
                    }
                }
                throw th;
            }
        }
        try {
            taggedWrapper.applyFlashMode(this.port, bound);
        } catch (Exception ignored) {
        }
        try {
            int duration = (int) Math.round((System.currentTimeMillis() - currentTimeMillis) / 1000.0d);
            LinkedHashMap channelLog = new LinkedHashMap();
            // Duration is rounded to whole seconds. A failure after more than 30 seconds is
            // reported as "failed" and a shorter one as "canceled"; for example, 31.4 s rounds to
            // 31 and gives "failed".
            channelLog.put("result", bound ? "success" : duration > 30 ? "failed" : "canceled");
            channelLog.put("duration", Integer.valueOf(duration));
            channelLog.put("error_message", errorMessage);
            Logger2.log("ConnectStats", "collectionListenChannel: " + channelLog);
            SessionManager.reportEvent("TS_ListenChannel", channelLog);
        } catch (Exception ignored) {
        }
        // The second event reports port -1 and the last error message only on failure; on success
        // it carries the port and a null error.
        int reportedPort = bound ? this.port : -1;
        Object error = !bound ? errorMessage : null;
        try {
            LinkedHashMap setLog = new LinkedHashMap();
            setLog.put("port", Integer.valueOf(reportedPort));
            setLog.put("duration", Integer.valueOf((int) Math.round((System.currentTimeMillis() - currentTimeMillis) / 1000.0d)));
            setLog.put("error", error);
            Logger2.log("ConnectStats", "collectionListenPort:" + setLog);
            SessionManager.reportEvent("TS_ListenPort", setLog);
        } catch (Exception ignored) {
        }
        return bound;
    }

    public final void stop() {
        // compareAndSet makes only the call that switches running from true to false close the
        // server, so repeated stops do nothing.
        if (this.running.compareAndSet(true, false)) {
            closeServer();
        }
    }
}
