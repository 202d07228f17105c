/*
 * Keeps a cache of peer presence and the local session's state in step with incoming presence,
 * warning, error, kick and shutdown events, and turns each change of a user's online flag into a
 * UserState event. Events about the local session go to userListeners; events about peers go to
 * the single listener field and to channelListeners. Both lists are copied and delivered on the
 * service's uiHandler through NotifyTask2, and nothing is sent while the service is paused. Most
 * handlers edit a ConnectionInfo and its cached UserPresenceMessage together so their online flags
 * agree.
 */
package app.hotspot.service;

import android.util.Pair;

import com.sollera.nft.channel.message.UserMessages;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.session.SessionListener;
import app.status.StatusTracker;
import net.draverix.ConnectionInfo;
import net.draverix.PresenceStore;
import net.draverix.StatusUpdater;
import net.draverix.UserChangeListener;
import net.draverix.UserState;
import app.presence.PresenceCache;
import app.presence.PresenceUpdater;
import logging.Logger2;

public final class MessageMonitor implements SessionListener, StatusTracker {
    public final StatusUpdater state;
    public final PresenceStore store;
    /**
     * Extra peer listener, set by onPeerUpdated and called directly on the notifying thread ahead
     * of the posted ones.
     */
    public UserChangeListener listener;
    public final NftService service;
    /**
     * userListeners receives events about the local session, channelListeners about peers;
     * copy-on-write lists let the notify methods read them without locking while other calls add
     * or remove.
     */
    public final CopyOnWriteArrayList userListeners;
    public final CopyOnWriteArrayList channelListeners;

    public MessageMonitor(NftService service, StatusUpdater state, PresenceStore store) {
        this.service = service;
        this.userListeners = new CopyOnWriteArrayList();
        this.channelListeners = new CopyOnWriteArrayList();
        this.state = state;
        this.store = store;
    }

    @Override
    public final void onPresenceChanged(UserMessages.UserPresenceMessage presence, boolean connected) {
        PresenceCache cache = (PresenceCache) this.store;
        String userId = presence.userId;
        ConnectionInfo info = (ConnectionInfo) cache.sessions.get(userId);
        Logger2.log("MessageMonitor.User", "user = " + info);
        boolean added = presence.online;
        // updated is read before applyMessage, so it holds the peer's previous online flag; an
        // unknown peer counts as previously offline.
        boolean updated = info != null && info.online;
        boolean removed = info == null;

        // A first message for an unknown peer creates and caches its entry. In both branches the
        // message is also stored in messagesByUser so later offline edits can reach it.
        if (removed) {
            info = new ConnectionInfo();
            info.userId = presence.userId;
            PresenceCache.applyMessage(info, presence);
            PresenceCache.messagesByUser.put(info.userId, presence);
            cache.sessions.put(info.userId, info);
        } else {
            PresenceCache.applyMessage(info, presence);
            PresenceCache.messagesByUser.put(info.userId, presence);
        }

        info.connected = connected;
        info.stale = false;

        Pair kind;
        // The previous and new online flags pick the event: true/true gives CHANGED, false/true
        // ONLINE, true/false OFFLINE, and false/false sends nothing. Example: a cached peer that
        // was offline and now reports online yields ONLINE.
        if (updated && added) {
            Logger2.log("MessageMonitor.User", "user...0");
            kind = Pair.create(info, UserState.CHANGED);
        } else if (!updated && added) {
            Logger2.log("MessageMonitor.User", "user...1");
            kind = Pair.create(info, UserState.ONLINE);
        } else if (updated && !added) {
            Logger2.log("MessageMonitor.User", "user...2");
            kind = Pair.create(info, UserState.OFFLINE);
        } else {
            Logger2.log("MessageMonitor.User", "user...3");
            kind = null;
        }
        Objects.toString(kind);
        this.channelListeners.toString();
        if (kind != null) {
            notifyChannelListeners((UserState) kind.second, (ConnectionInfo) kind.first);
        }
    }

    @Override
    public final void onInfo(String data) {
        PresenceUpdater sessionInfo = (PresenceUpdater) this.state;
        ConnectionInfo session = sessionInfo.session;
        boolean wasOnline = session.online;
        // A null result from updateStatus leaves the session untouched and sends nothing;
        // otherwise the local session is marked online and not kicked.
        UserMessages.UserPresenceMessage presence = sessionInfo.updateStatus(data);
        Pair users = null;
        if (presence != null) {
            presence.online = true;
            session.online = true;
            session.kicked = false;
            // ONLINE is sent only on a transition from offline, so repeated calls while already
            // online notify no one.
            if (!wasOnline) {
                users = Pair.create(session, UserState.ONLINE);
            }
        }
        if (users != null) {
            notifyUserListeners((UserState) users.second, (ConnectionInfo) users.first);
        }
    }

    /** A session is up (again, after onStopped took this phone offline): it announces this phone online under its nickname. */
    @Override
    public final void startTracking() {
        onInfo(((PresenceUpdater) this.state).session.nickname);
    }

    /** The session's end: onStopped, from the channel's shutdown just before, has taken this phone offline. */
    @Override
    public final void stopTracking() {
    }

    @Override
    public final void onWarning(String userId) {
        PresenceCache cache = (PresenceCache) this.store;
        ConcurrentHashMap map = cache.sessions;
        ConnectionInfo session = (ConnectionInfo) map.get(userId);
        Pair users = null;
        // The peer keeps its online flag but loses its connection, and the event is sent as
        // ONLINE; an unknown userId is ignored.
        if (session != null) {
            session.connected = false;
            users = Pair.create(session, UserState.ONLINE);
        }
        if (users != null) {
            notifyChannelListeners((UserState) users.second, (ConnectionInfo) users.first);
        }
    }

    @Override
    public final void onError(String userName) {
        PresenceCache cache = (PresenceCache) this.store;
        ConnectionInfo session = cache.findByName(userName);

        Pair users = null;
        if (session != null) {
            session.toString();
            // The peer is found by name, not id. It is cleared and marked stale even if already
            // offline, but OFFLINE is sent only if it was online.
            boolean wasOnline = session.online;
            session.online = false;
            UserMessages.UserPresenceMessage msg = (UserMessages.UserPresenceMessage) PresenceCache.messagesByUser.get(session.userId);
            msg.online = false;
            session.name = "";
            session.level = 0;
            session.stale = true;
            if (wasOnline) {
                users = Pair.create(session, UserState.OFFLINE);
            }
        }
        if (users != null) {
            notifyChannelListeners((UserState) users.second, (ConnectionInfo) users.first);
        }
    }

    @Override
    public final void onPeerAdded(UserChangeListener listener) {
        // Drops the listener from channelListeners; null is ignored and an absent listener is a
        // no-op.
        if (listener != null) {
            this.channelListeners.remove(listener);
        }
    }

    @Override
    public final void onStopped() {
        ConnectionInfo user;
        boolean online;

        PresenceUpdater sessionInfo = (PresenceUpdater) this.state;
        user = sessionInfo.session;
        // The local session is taken offline first and reported to userListeners only if it was
        // online. Then every peer returned by onlineSessions is cleared.
        boolean self = user.online;
        user.online = false;
        sessionInfo.presenceMessage.online = false;
        user.name = "";
        UserState state2 = UserState.OFFLINE;
        Pair localRemove = null;
        if (self) {
            localRemove = Pair.create(user, state2);
        }
        if (localRemove != null) {
            notifyUserListeners((UserState) localRemove.second, (ConnectionInfo) localRemove.first);
        }

        PresenceCache cache = (PresenceCache) this.store;
        ArrayList removed = new ArrayList();
        ArrayList sessions = cache.onlineSessions();
        for (ConnectionInfo s : (ArrayList<ConnectionInfo>) sessions) {
            online = s.online;
            s.online = false;
            UserMessages.UserPresenceMessage msg = (UserMessages.UserPresenceMessage) PresenceCache.messagesByUser.get(s.userId);
            msg.online = false;
            s.name = "";
            s.level = 0;
            if (online) {
                removed.add(s);
            }
        }
        // Events go out only after the loop, so the direct listener already sees every peer
        // offline when the first OFFLINE arrives. Peers that were already offline get no event.
        for (ConnectionInfo s : (ArrayList<ConnectionInfo>) removed) {
            notifyChannelListeners(state2, s);
        }
    }

    @Override
    public final StatusUpdater getSessionInfo() {
        return this.state;
    }

    @Override
    public final void onPeerUpdated(UserChangeListener listener) {
        // Replaces any earlier direct listener; null stops the direct calls.
        this.listener = listener;
    }

    @Override
    public final PresenceStore getDeviceInfo() {
        return this.store;
    }

    @Override
    public final void onPeerRemoved(UserChangeListener listener) {
        if (listener != null) {
            CopyOnWriteArrayList list = this.channelListeners;
            // The contains check keeps a listener from being added twice, so it gets one event per
            // change.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    @Override
    public final void onUserKicked(UserMessages.UserKickedMessage kicked) {
        PresenceUpdater sessionInfo = (PresenceUpdater) this.state;
        String localUserId = kicked.userId;
        ConnectionInfo session = sessionInfo.session;
        String sessionUserName = session.userId;
        // A kick naming the local user tears down the whole local view through onStopped, which
        // also takes every peer offline.
        if (localUserId.equals(sessionUserName)) {
            session.kicked = true;
            onStopped();
            return;
        }

        PresenceCache cache = (PresenceCache) this.store;
        ConnectionInfo remoteSession = (ConnectionInfo) cache.sessions.get(kicked.userId);
        Pair localRemove = null;
        if (remoteSession != null) {
            boolean self = remoteSession.online;
            // A remote kick acts only on a peer that is online; an unknown or offline peer is left
            // as is and no event is sent.
            if (self) {
                remoteSession.online = false;
                UserMessages.UserPresenceMessage msg = (UserMessages.UserPresenceMessage) PresenceCache.messagesByUser.get(remoteSession.userId);
                msg.online = false;
                remoteSession.kicked = true;
                localRemove = Pair.create(remoteSession, UserState.OFFLINE);
            }
        }
        if (localRemove != null) {
            notifyChannelListeners((UserState) localRemove.second, (ConnectionInfo) localRemove.first);
        }
    }

    public final void resetUsers() {
        PresenceCache cache = (PresenceCache) this.store;
        // Copies the values first, then clears kicked, connected and online on every cached
        // session without sending events or touching messagesByUser.
        ArrayList users = new ArrayList(cache.sessions.values());
        for (ConnectionInfo user : (ArrayList<ConnectionInfo>) users) {
            user.kicked = false;
            user.connected = false;
            user.online = false;
        }
    }

    public final void notifyUserListeners(final UserState state, final ConnectionInfo session) {
        NftService f = this.service;
        // Events raised while paused are dropped, not queued.
        if (f.paused) {
            return;
        }
        final CopyOnWriteArrayList<UserChangeListener> temp = this.userListeners;
        if (temp.isEmpty()) {
            return;
        }
        // The snapshot fixes the recipients at posting time. NotifyTask2 kind 0 checks paused
        // again when it runs, so a pause between posting and running also drops the event.
        ArrayList localListeners = new ArrayList(temp);
        f.uiHandler.post(new NotifyTask2(this, localListeners, state, session, 0));
    }

    public final void notifyChannelListeners(final UserState state, final ConnectionInfo session) {
        NftService f = this.service;
        if (f.paused) {
            return;
        }
        final CopyOnWriteArrayList<UserChangeListener> temp = this.channelListeners;
        temp.size();
        UserChangeListener l = this.listener;
        // The direct listener runs first and on the caller's thread, even when channelListeners is
        // empty; the posted listeners see the event later.
        if (l != null) {
            l.onUserChanged(state, session);
        }
        if (temp.isEmpty()) {
            return;
        }
        ArrayList localListeners = new ArrayList(temp);
        f.uiHandler.post(new NotifyTask2(this, localListeners, state, session, 1));
    }

    /** Adds a listener for the local user's presence changes, once. */
    public final void register(UserChangeListener listener) {
        if (listener != null && !this.userListeners.contains(listener)) {
            this.userListeners.add(listener);
        }
    }
}
