package com.sollera.nft.channel.message;

import app.socket.SocketSession;
import app.util.HandlerMap;

/** Delivers messages to the sessions it holds, keyed by the peer's address (registry and sessions are one map). */
public abstract class BaseDispatcher {
    public final HandlerMap registry = new HandlerMap();
    public final HandlerMap sessions = registry;

    /** Sends the message on: to its "to" user, or to every session but the sender's when "to" is empty. */
    public abstract void dispatchMessage(SocketSession senderSession, Message message);
}
