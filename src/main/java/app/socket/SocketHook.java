package app.socket;

import java.util.concurrent.atomic.AtomicLong;

/** Watches the traffic of a session: counts the frames' bytes read and written. kind tells what the hook is for. */
public final class SocketHook {
    public final byte kind;
    public final AtomicLong bytesRead = new AtomicLong();
    public final AtomicLong bytesWritten = new AtomicLong();

    public SocketHook(byte kind) {
        this.kind = kind;
    }

    public void onRead(int bytes) {
        bytesRead.addAndGet(bytes);
    }

    public void onWrite(int bytes) {
        bytesWritten.addAndGet(bytes);
    }
}
