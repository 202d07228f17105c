package com.sollera.nft.channel.message;

import app.socket.ChannelListener;
import app.socket.PacketHandler;
import app.socket.SocketSession;
import app.util.HandlerMap;

import net.melroro.MessageListener;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import socket.JsonPacket;
import socket.Packet;

/**
 * Common side of the message channel: it decodes the frames of its sessions through messageTypes (handlers is
 * the same map), lets handleMessage take a message first, and hands the rest to its message listeners.
 */
public abstract class BaseMessageHandler extends LocalDispatcher implements socket.ChannelListener, PacketHandler {
    public final HashMap<String, Class> messageTypes = new HashMap<>();
    public final HashMap<String, Class> handlers = messageTypes;
    public final CopyOnWriteArrayList<MessageListener> listeners = new CopyOnWriteArrayList<>();
    /** The server socket listener that accepts this handler's sessions, while it runs. */
    public ChannelListener listener;
    public HandlerMap connectTasks = new HandlerMap();
    public HandlerMap messageTasks = new HandlerMap();
    /** Whether the handler serves as the active side of the session. */
    public volatile boolean active;

    protected BaseMessageHandler() {
        messageTypes.put("user_presence", UserMessages.UserPresenceMessage.class);
        messageTypes.put("user_ack", UserMessages.UserACKMessage.class);
        messageTypes.put("user_kicked", UserMessages.UserKickedMessage.class);
    }

    /** Queues the message on one session; false when it cannot be encoded or the session is closed. */
    public static boolean send(SocketSession session, Message message) {
        Packet packet;
        try {
            packet = new JsonPacket(message.toJson().toString());
        } catch (JSONException e) {
            return false;
        }
        return session != null && session.send(packet);
    }

    @Override
    public void onFrame(SocketSession session, String text) {
        Message message = Message.parse(text, messageTypes);
        if (message == null) {
            return;
        }
        if (handleMessage(session, message)) {
            return;
        }
        for (MessageListener messageListener : listeners) {
            try {
                messageListener.onMessage(message);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean handleMessage(SocketSession session, Message message) {
        return false;
    }

    @Override
    public void removeSession(SocketSession session) {
        if (sessions.get(session.remoteAddress) == session) {
            sessions.remove(session.remoteAddress);
        }
    }

    @Override
    public void addSession(SocketSession session) {
        session.listeners.addIfAbsent(this);
        sessions.put(session.remoteAddress, session);
    }

    /** keep false takes the session out of this handler, so it gets no more messages from here. */
    public void updateSession(SocketSession session, boolean keep) {
        if (keep) {
            addSession(session);
        } else {
            session.listeners.remove(this);
            if (sessions.get(session.remoteAddress) == session) {
                sessions.remove(session.remoteAddress);
            }
        }
    }

    /** Closes every session and forgets them. */
    public void closeAll() {
        ArrayList<Object> all = new ArrayList<>(sessions.map.values());
        sessions.clear();
        for (Object session : all) {
            ((SocketSession) session).close();
        }
        synchronized (this) {
            notifyAll();
        }
    }
}
