package net.jalriro;

import java.io.IOException;
import java.net.ServerSocket;

/** Work for the server off the caller's thread: mode 0 closes the listening socket (the accept loop then ends). */
public final class ServerTask implements Runnable {
    public final HttpServer server;
    public final int mode;
    public final ServerSocket socket;

    public ServerTask(HttpServer server, int mode, ServerSocket socket) {
        this.server = server;
        this.mode = mode;
        this.socket = socket;
    }

    @Override
    public void run() {
        if (mode == 0) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        } else {
            server.acceptLoop();
        }
    }
}
