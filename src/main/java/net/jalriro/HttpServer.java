/*
 * Runs a socket accept loop and maps request paths to handlers. acceptLoop takes connections while
 * the running flag is set and the server socket is open. It hands each accepted socket to a
 * ConnectionTask on a shared cached thread pool, and keeps going after timeouts and I/O errors.
 * findHandler resolves a path's first segment in the handlers map and falls back to
 * defaultHandler. serverSocket must be assigned and running set before acceptLoop is called, since
 * the loop condition reads both outside any try.
 */
package net.jalriro;

import android.content.Context;

import app.events.PackageFileUtil;
import app.net.SocketHolder;
import app.util.AppHelpers;
import app.util.HandlerMap;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HttpServer {
    /**
     * Shared by every server instance; the cached pool creates threads as needed, so each
     * connection gets its own worker without a fixed cap.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public final AtomicBoolean running = new AtomicBoolean(false);
    public int count;
    public ServerSocket serverSocket;

    public final ArrayList connections = new ArrayList();
    public final HandlerMap handlers = new HandlerMap();
    public final HandlerMap filters = new HandlerMap();
    public ResultCallback defaultHandler;

    public HttpServer(Context context) {
        new AtomicBoolean(false);
        count = 0;
        defaultHandler = null;
    }

    /**
     * Uses only the first path segment, ignoring one leading slash. For example, "/files/a.txt"
     * gives start 1, a slash at 6 and the segment "files"; "abc" has no slash and is looked up
     * whole; "/" yields the empty segment. An empty path goes straight to defaultHandler, which
     * the constructor leaves null.
     */
    public final ResultCallback findHandler(String path) {
        PackageFileUtil.requireNotNull(path);
        if (path.length() == 0) {
            return defaultHandler;
        } else {
            int start = 0;
            if (path.charAt(start) == '/') {
                start = 1;
            }

            int slash = path.indexOf('/', start);
            String segment;
            if (slash > 0) {
                segment = path.substring(start, slash);
            } else {
                segment = path.substring(start);
            }

            ResultCallback handler = (ResultCallback) handlers.map.get(segment);
            return handler != null ? handler : defaultHandler;
        }
    }

    public final void acceptLoop() {
        while (running.get() && !serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                if (socket.getInetAddress() != null) {
                    socket.getInetAddress().getHostAddress();
                }
                int remotePort = socket.getPort();
                int localPort = serverSocket.getLocalPort();
                SocketHolder holder = new SocketHolder(socket);
                ConnectionTask task = new ConnectionTask(this, holder);
                // Submitting the task rather than handling the socket inline lets the loop return
                // to accept at once, so a slow client does not block others.
                EXECUTOR.submit(task);
            } catch (SocketTimeoutException e) {
            } catch (IOException e) {
                String message = e.toString();
            } catch (NullPointerException e) {
                // A NullPointerException, unlike the other failures, ends the loop by returning
                // after the details below are gathered.
                String message = e.toString();
                ServerSocket failedSocket = serverSocket;

                // Collects details about the failing socket; the result is not used further.
                try {
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    String clazz = null;
                    if (stackTrace != null && stackTrace.length > 0) {
                        clazz = stackTrace[0].getClassName() + "." + stackTrace[0].getMethodName();
                    }

                    String country = Locale.getDefault().getCountry();

                    String factory;
                    try {
                        Object value = AppHelpers.getFieldValue(failedSocket, "factory");
                        if (value != null) {
                            factory = value.getClass().getName();
                        } else {
                            factory = "null";
                        }
                    } catch (Exception ignored) {
                        factory = "null";
                    }

                    LinkedHashMap details = new LinkedHashMap();
                    details.put("clazz", clazz);
                    details.put("country", country);
                    details.put("factory", factory);
                    String summary = details.toString();
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
