/*
 * Routes user messages between peer socket sessions kept in the inherited sessions map, which is
 * keyed by remote address. handleMessage acknowledges and reports presence, closes sessions on an
 * offline ACK, hands kicks to the session listener, and relays other messages through
 * dispatchMessage. dispatchMessage serializes a message once and queues the packet on one
 * addressed session or on every eligible one. addSession registers a peer, starts its loops and
 * sends the local presence to it. removeSession and closeSessions share the router's monitor, so a
 * removal can wait up to six seconds for a reconnect while closeSessions wakes it.
 */
package com.sollera.nft.channel.message;

import android.content.Context;
import android.text.TextUtils;

import net.draverix.ConnectionInfo;
import net.draverix.PresenceStore;
import net.draverix.UserChangeListener;
import net.draverix.UserState;

import app.presence.PresenceCache;
import app.presence.PresenceUpdater;

import app.session.SessionManager;

import socket.ChannelListener;
import socket.ChannelServer;
import socket.JsonPacket;
import socket.Packet;
import app.socket.SocketSession;

import util.HashCombiner;

import app.events.PackageFileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

/**
 * Acts both as the channel listener attached to each session and as a listener for peer state
 * changes.
 */
public final class UserMessageRouter extends MessageChannel implements ChannelListener, UserChangeListener {
    public final Context context;
    public ChannelServer server;
    /**
     * Only checked in onUserChanged, where it decides whether a departing peer's cached offline
     * presence is relayed.
     */
    public boolean sendPresence;
    /**
     * Once true, removeSession drops a session at once, skipping the identity check and the
     * reconnect wait.
     */
    public final AtomicBoolean closing = new AtomicBoolean(false);

    public UserMessageRouter(Context context) {
        super(context);
        this.context = context;
        this.sendPresence = false;
    }

    /**
     * Reacts only when the local session is reachable and the peer has gone OFFLINE; a kicked peer
     * is sent a kick message addressed to its own id.
     */
    @Override
    public final void onUserChanged(UserState status, ConnectionInfo userInfo) {
        boolean reachable = ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).session.reachable;
        if ((!reachable) || status != UserState.OFFLINE) {
            return;
        }
        if (userInfo.kicked) {
            UserMessages.UserKickedMessage msg = new UserMessages.UserKickedMessage();
            msg.setTo(userInfo.userId);
            msg.userId = userInfo.userId;
            dispatchMessage(null, msg);
        }
        if (this.sendPresence) {
            PresenceStore store = SessionManager.getListener().getDeviceInfo();
            UserMessages.UserPresenceMessage msg = ((PresenceCache) store).getMessage(userInfo.userId);
            // The cached presence for a peer that has just gone offline is required to be marked
            // offline before it is relayed.
            PackageFileUtil.checkCondition(null, !msg.online);
            dispatchMessage(null, msg);
        }
    }

    /**
     * Returns false when the message also concerns the local user (a broadcast or one addressed to
     * it) and true when it was handled here or only relayed; kick messages return true whether or
     * not a listener exists.
     */
    @Override
    public final boolean handleMessage(SocketSession session, Message msg) {
        Objects.toString(msg);
        if (msg instanceof UserMessages.UserPresenceMessage) {
            UserMessages.UserPresenceMessage presenceMessage = (UserMessages.UserPresenceMessage) msg;
            // Only an offline announcement is answered, with an OFFLINE ACK sent back on the same
            // session.
            if (!presenceMessage.online) {
                UserMessages.UserACKMessage ackMessage = new UserMessages.UserACKMessage();
                ackMessage.type = UserMessages.UserACKMessage.ACKType.OFFLINE;
                BaseMessageHandler.send(session, ackMessage);
            }
            SessionManager.getListener().onPresenceChanged(presenceMessage, true);
            return true;
        } else if ((msg instanceof UserMessages.UserACKMessage)
                && ((UserMessages.UserACKMessage) msg).type == UserMessages.UserACKMessage.ACKType.OFFLINE) {
            // The offline ACK closes only this session and then falls through to the relay logic
            // below like any other message.
            closeSessions(session);
        }
        if (!(msg instanceof UserMessages.UserKickedMessage)) {
            boolean broadcast = TextUtils.isEmpty(msg.getTo());
            boolean callAsSelf = ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).session.userId.equals(msg.getTo());
            // With an empty recipient the message is relayed and also kept for the local user.
            // With a recipient equal to the local id it is kept only. With any other recipient it
            // is only relayed and true is returned.
            if (broadcast || !callAsSelf) {
                dispatchMessage(session, msg);
            }
            if (broadcast || callAsSelf) {
                return false;
            }
            return true;
        }
        if (SessionManager.getListener() != null) {
            SessionManager.getListener().onUserKicked((UserMessages.UserKickedMessage) msg);
            return true;
        }
        return true;
    }

    @Override
    public final synchronized void removeSession(SocketSession socketSession) {
        socketSession.toString();
        String address = socketSession.remoteAddress;
        socketSession.listeners.remove(this);
        if (this.closing.get()) {
            sessions.remove(address);
        } else if (socketSession != (SocketSession) sessions.map.get(address)) {
            return;
        } else {
            sessions.remove(address);
            // Give the peer a chance to reconnect before it is reported as gone.
            try {
                // Releases the monitor while waiting, so addSession can register a replacement;
                // closeSessions also wakes this wait once the map empties.
                wait(6000L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on to the reconnect check early.
                Thread.currentThread().interrupt();
            }
            if (sessions.map.containsKey(address)) {
                return;
            }
            sessions.remove(address);
        }
        // Reached only when no session holds the address any more, so the listener hears about the
        // loss once.
        SessionManager.getListener().onError(socketSession.remoteAddress);
    }

    /**
     * A null argument closes and clears every session; otherwise only the session registered under
     * that address is removed, and it is closed only if its socket is still open.
     */
    public final synchronized void closeSessions(SocketSession socketSession) {
        ArrayList clone = new ArrayList<>();
        if (socketSession != null) {
            SocketSession removed = (SocketSession) sessions.remove(socketSession.remoteAddress);
            if (removed != null && !removed.socket.isClosed()) {
                clone.add(removed);
            }
        } else {
            clone.addAll(sessions.map.values());
            sessions.clear();
        }
        try {
            Iterator it = clone.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                if (!hasNext) {
                    break;
                }
                SocketSession sessionObj = (SocketSession) it.next();
                if (!sessionObj.socket.isClosed()) {
                    try {
                        sessionObj.close();
                    } catch (Exception ex) {
                        // Failures are swallowed per session so one bad socket does not stop the
                        // rest from closing.
                        ex.toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.toString();
        }
        // Wakes threads waiting in removeSession so they stop waiting once no sessions remain.
        if (sessions.map.isEmpty()) {
            notifyAll();
        }
    }

    public final void addSession(SocketSession socketSess) {
        synchronized (this) {
            socketSess.toString();
            String address = socketSess.remoteAddress;
            // A newer connection from the same address replaces the old one, and this router stops
            // listening to the old session without closing it.
            if (sessions.map.containsKey(address)) {
                ((SocketSession) sessions.remove(address)).listeners.remove(this);
            }
            // Loopback sessions are not registered.
            if (!"127.0.0.1".equals(address)) {
                sessions.put(address, socketSess);
            }
        }
        // Loopback sessions still get this listener, their three loops and the presence message,
        // even though they are not stored in the map.
        socketSess.listeners.add(this);
        ThreadPoolExecutor threadExecutor = SessionManager.executor;
        threadExecutor.execute(socketSess.readLoop);
        threadExecutor.execute(socketSess.writeLoop);
        threadExecutor.execute(socketSess.monitorLoop);
        // True for the first registered peer, or for a loopback session while the map is empty;
        // the local address must then be non-null and not the wildcard 0.0.0.0.
        if (sessions.map.size() <= 1) {
            String ip = socketSess.localAddress;
            PackageFileUtil.requireNotNull(ip);
            Locale locale = Locale.US;
            PackageFileUtil.checkCondition(HashCombiner.concat("expected not equal: ", ip, " vs 0.0.0.0"),
                    !(ip == null ? false : ip.equals("0.0.0.0")));
            ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).getSession(ip);
        }
        send(socketSess, ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).presenceMessage);
    }

    /**
     * Works on a clone of the current status, sets it offline and dispatches it with no sender
     * session.
     */
    public final synchronized void broadcastOfflinePresence() {
        UserMessages.UserPresenceMessage updated = ((PresenceUpdater) SessionManager.getListener().getSessionInfo()).updateStatus(null).clone();
        updated.online = false;
        dispatchMessage(null, updated);
    }

    /**
     * Drops the message quietly if it cannot be serialized, yields an empty packet, or its packet
     * length exceeds 16777216 (16 × 1024 × 1024).
     */
    public final void dispatchMessage(SocketSession senderSession, Message message) {
        Packet packet;
        try {
            packet = new JsonPacket(message.toJson().toString());
        } catch (JSONException ex) {
            ex.toString();
            packet = null;
        }
        if (packet == null || packet.length <= 0) {
            return;
        }
        if (packet.length > 16777216) {
            return;
        }
        if (TextUtils.isEmpty(message.getTo())) {
            // Resolve the session of the original sender so the message is not echoed back to it.
            if (senderSession == null && !TextUtils.isEmpty(message.getFrom())
                    && !((PresenceUpdater) SessionManager.getListener().getSessionInfo()).session.userId.equals(message.getFrom())) {
                PresenceStore store = SessionManager.getListener().getDeviceInfo();
                ConnectionInfo senderInfo = ((PresenceCache) store).findById(message.getFrom());
                if (senderInfo != null) {
                    senderSession = (SocketSession) sessions.map.get(senderInfo.address);
                }
            }
            Collection dst = (Collection) sessions.map.values();
            Iterator it2 = dst.iterator();
            while (true) {
                boolean hasNext = it2.hasNext();
                if (!hasNext) {
                    return;
                }
                SocketSession socketSession = (SocketSession) it2.next();
                PresenceStore cache = SessionManager.getListener().getDeviceInfo();
                String address = socketSession.remoteAddress;
                ConnectionInfo info = ((PresenceCache) cache).findByName(address);
                // A session receives the packet only if its address is known to the cache as
                // reachable and not excluded, and it is not the sender's session.
                if (socketSession != senderSession && info != null && info.reachable && !info.excluded) {
                    PackageFileUtil.requireNotNull(socketSession);
                    PackageFileUtil.requireNotNull(packet);
                    socketSession.outgoing.add(packet);
                }
            }
        } else {
            // A direct message goes to at most one session and is dropped when the recipient id,
            // its address or its session cannot be resolved.
            PresenceStore cache2 = SessionManager.getListener().getDeviceInfo();
            ConnectionInfo info2 = ((PresenceCache) cache2).findById(message.getTo());
            if (info2 == null) {
                message.getTo();
                message.toString();
                return;
            }
            String str = info2.address;
            if (TextUtils.isEmpty(str)) {
                return;
            }
            SocketSession socketSess = (SocketSession) sessions.map.get(str);
            if (socketSess == null) {
                message.toString();
                return;
            }
            PackageFileUtil.requireNotNull(socketSess);
            PackageFileUtil.requireNotNull(packet);
            socketSess.outgoing.add(packet);
        }
    }
}
