package app.socket;

/** Runs one of the listener's two loops: 0 accepts connections, 1 hands the accepted sessions on. */
public final class LoopTask implements Runnable {
    public final ChannelListener listener;
    public final int kind;

    public LoopTask(ChannelListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            listener.acceptConnections();
        } else {
            listener.dispatchPending();
        }
    }
}
