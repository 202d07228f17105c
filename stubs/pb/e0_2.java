// Stand-in for okio.SocketAsyncTimeout (internal in okio): an AsyncTimeout that closes the socket when it fires.
package pb;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import okio.AsyncTimeout;

public final class e0_2 extends AsyncTimeout {
    public final Socket socket;

    public e0_2(Socket socket) {
        this.socket = socket;
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    @Override
    protected void timedOut() {
        try {
            socket.close();
        } catch (Exception e) {
            u_2.a.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }
}
