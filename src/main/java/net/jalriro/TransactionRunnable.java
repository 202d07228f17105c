package net.jalriro;

import app.hotspot.service.WifiConnector;
import app.socket.SocketSession;

import com.sollera.nft.channel.message.UserMessageRouter;

import net.melroro.SocketEndpoint;
import net.melroro.Task;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

/**
 * Opens the message channel to the host at dest for the router: up to four attempts with a growing timeout, while
 * the task registered under dest in the router's connectTasks is not cancelled. A session joins the router; the
 * target hears code 0 on success, 2 when every attempt failed and 3 when it was cancelled.
 */
public final class TransactionRunnable implements Runnable {
    private static final int[] TIMEOUTS = {3000, 5000, 7000, 10000};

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
        Task task = new Task();
        router.connectTasks.put(dest, task);
        SocketSession session = null;
        for (int attempt = 0; attempt < TIMEOUTS.length && !task.cancelled; attempt++) {
            Socket socket = new Socket(Proxy.NO_PROXY);
            try {
                socket.setKeepAlive(true);
                socket.setTcpNoDelay(true);
                socket.connect(new InetSocketAddress(dest.ip, dest.port), TIMEOUTS[attempt]);
                session = new SocketSession(socket);
                break;
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                task.pause(200L);
            }
        }
        router.connectTasks.remove(dest);
        int code;
        if (session != null && !task.cancelled) {
            task.connected = true;
            session.start();
            router.addSession(session);
            code = 0;
        } else {
            if (session != null) {
                session.close();
            }
            code = task.cancelled ? 3 : 2;
        }
        if (target != null) {
            target.onCode(code, false);
        }
    }
}
