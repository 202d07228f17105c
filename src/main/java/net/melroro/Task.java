package net.melroro;

/** One pending connect to an endpoint (a SocketConnector); cancel stops it while it has not connected yet. */
public abstract class Task {
    public volatile boolean connected;

    public abstract void cancel();
}
