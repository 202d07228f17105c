package socket;

/** The server side of the channel that a router accepts sessions from. */
public interface ChannelServer {
    void stop();
}
