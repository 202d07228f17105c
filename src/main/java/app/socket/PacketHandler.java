package app.socket;

/** Takes each session that the channel listener accepted. */
public interface PacketHandler {
    void addSession(SocketSession session);
}
