package app.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import socket.ChannelListener;
import socket.Packet;

/**
 * One TCP connection of the message channel. Frames are a 4-byte length and that many bytes of UTF-8 JSON; a
 * zero-length frame is a keep-alive. Three loops run on the caller's executor: reading (each message goes to every
 * listener), writing (drains outgoing) and pinging. The session is keyed by the peer's address (id, remoteAddress);
 * localIp (localAddress) is this phone's address on that link.
 */
public final class SocketSession {
    /** The largest frame accepted, 16 MiB. */
    public static final int MAX_FRAME = 16777216;
    private static final long PING_INTERVAL_MS = 5000L;

    public final Socket socket;
    public final String id;
    public final String remoteAddress;
    public final String localIp;
    public final String localAddress;
    public final CopyOnWriteArrayList<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<SocketHook> hooks = new CopyOnWriteArrayList<>();
    public final LinkedBlockingQueue<Packet> outgoing = new LinkedBlockingQueue<>();
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public volatile long startTime;
    public final Runnable readTask = this::readLoop;
    public final Runnable writeTask = this::writeLoop;
    public final Runnable pingTask = this::pingLoop;
    public final Runnable readLoop = readTask;
    public final Runnable writeLoop = writeTask;
    public final Runnable monitorLoop = pingTask;

    public SocketSession(Socket socket) {
        this.socket = socket;
        this.id = socket.getInetAddress() == null ? "" : socket.getInetAddress().getHostAddress();
        this.remoteAddress = id;
        this.localIp = socket.getLocalAddress() == null ? "" : socket.getLocalAddress().getHostAddress();
        this.localAddress = localIp;
    }

    /** Marks the moment the session was accepted. */
    public void start() {
        startTime = System.currentTimeMillis();
    }

    /** Queues a frame for the write loop; nothing is queued once the session is closed. */
    public boolean send(Packet packet) {
        return !closed.get() && outgoing.offer(packet);
    }

    private void readLoop() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (!closed.get()) {
                int length = in.readInt();
                if (length < 0 || length > MAX_FRAME) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] data = new byte[length];
                in.readFully(data);
                for (SocketHook hook : hooks) {
                    hook.onRead(length + 4);
                }
                if (length == 0) {
                    continue;
                }
                String text = new String(data, StandardCharsets.UTF_8);
                for (ChannelListener listener : listeners) {
                    try {
                        listener.onFrame(this, text);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (IOException e) {
            e.toString();
        } finally {
            close();
        }
    }

    private void writeLoop() {
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (!closed.get()) {
                Packet packet = outgoing.poll(1L, TimeUnit.SECONDS);
                if (packet == null) {
                    continue;
                }
                out.writeInt(packet.length);
                if (packet.length > 0) {
                    out.write(packet.data, 0, packet.length);
                }
                out.flush();
                for (SocketHook hook : hooks) {
                    hook.onWrite(packet.length + 4);
                }
            }
        } catch (IOException e) {
            e.toString();
            close();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            close();
        }
    }

    private void pingLoop() {
        try {
            while (!closed.get()) {
                Thread.sleep(PING_INTERVAL_MS);
                if (outgoing.isEmpty()) {
                    send(new Packet(new byte[0]));
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Closes the socket once and tells every listener that the session ended. */
    public void close() {
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (ChannelListener listener : listeners) {
            try {
                listener.removeSession(this);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String toString() {
        return "SocketSession[" + localIp + " -> " + remoteAddress + "]";
    }
}
