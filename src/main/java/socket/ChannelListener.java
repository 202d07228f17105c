package socket;

import app.socket.SocketSession;

import com.sollera.nft.channel.message.Message;

/** Something that listens to a SocketSession: it gets each frame read from it and hears when it ends. */
public interface ChannelListener {
    /** One frame of JSON text came in over the session. */
    void onFrame(SocketSession session, String text);

    /** Handles a decoded message; true when it was consumed and goes no further. */
    boolean handleMessage(SocketSession session, Message message);

    /** The session was closed. */
    void removeSession(SocketSession session);
}
