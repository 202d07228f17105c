package com.sollera.nft.channel.message;

import android.content.Context;
import android.text.TextUtils;

import app.socket.SocketSession;
import app.util.HandlerMap;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The client side of the message channel: the sessions this phone opened to hosts (SocketConnector adds them),
 * keyed by the host's address. send writes a message to the session of its "to" host, or to all of them when "to"
 * is empty; with no session yet it waits in queue until one comes. stop refuses new messages; close ends it all.
 */
public class MessageChannel extends BaseMessageHandler {
    /** Messages waiting for a session. */
    public static final class Queue {
        public final ConcurrentLinkedQueue<Message> pending = new ConcurrentLinkedQueue<>();
    }

    public final Context context;
    public final Queue queue = new Queue();
    /** The connects in progress, by endpoint. */
    public final HandlerMap pending = new HandlerMap();
    public final AtomicBoolean stopped = new AtomicBoolean(false);

    public MessageChannel(Context context) {
        super();
        this.context = context;
    }

    /** Sends or queues the message; false once the channel is stopped. */
    public boolean send(Message message) {
        if (stopped.get()) {
            return false;
        }
        if (sessions.size() == 0) {
            queue.pending.add(message);
            if (sessions.size() > 0) {
                flush();
            }
            return true;
        }
        dispatchMessage(null, message);
        return true;
    }

    @Override
    public void dispatchMessage(SocketSession senderSession, Message message) {
        String to = message.getTo();
        for (Object value : new ArrayList<>(sessions.map.values())) {
            SocketSession session = (SocketSession) value;
            if (session == senderSession) {
                continue;
            }
            if (TextUtils.isEmpty(to) || to.equals(session.remoteAddress) || sessions.map.size() == 1) {
                send(session, message);
            }
        }
    }

    @Override
    public void addSession(SocketSession session) {
        super.addSession(session);
        flush();
    }

    /** Writes the queued messages to the sessions there are now; wakes whoever waits for the queue to drain. */
    public void flush() {
        if (sessions.size() > 0) {
            Message message;
            while ((message = queue.pending.poll()) != null) {
                dispatchMessage(null, message);
            }
        }
        synchronized (this) {
            notifyAll();
        }
    }

    /** Lets a session go: it is closed and taken out of the channel. */
    public void handleSession(SocketSession session) {
        if (session == null) {
            return;
        }
        updateSession(session, false);
        session.close();
    }

    public void stop() {
        stopped.set(true);
    }

    /** Finishes the channel: drops what is queued, closes every session; reason is only informative. */
    public void complete(Object reason) {
        queue.pending.clear();
        closeAll();
    }

    public void close() {
        stop();
        for (Object task : new ArrayList<>(pending.map.values())) {
            if (task instanceof net.melroro.SocketConnector) {
                ((net.melroro.SocketConnector) task).cancel();
            }
        }
        pending.clear();
        complete(null);
    }
}
