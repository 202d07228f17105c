package app.presence;

import com.sollera.nft.channel.message.UserMessages;

import data.DataStore;

import app.events.PackageFileUtil;

import net.draverix.ConnectionInfo;
import net.draverix.PresenceStore;
import net.draverix.UserChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class PresenceCache implements PresenceStore {
    /**
     * Static, so every PresenceCache shares these messages. The key is a user id.
     */
    public static final ConcurrentHashMap<String, UserMessages.UserPresenceMessage> messagesByUser = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, ConnectionInfo> sessions = new ConcurrentHashMap<>();

    public DataStore store;

    /** Told when a session's details change (SessionUpdateTask); null when nobody listens. */
    public UserChangeListener listener;

    /** Copies the message onto the session; an offline message clears the name fields. */
    public static void applyMessage(ConnectionInfo session, UserMessages.UserPresenceMessage message) {
        PackageFileUtil.requireNotNull(session);
        PackageFileUtil.requireNotNull(message);

        // state is copied whether the message is online or offline.
        session.state = message.state;

        // The assignment runs before the test, so session.online always ends up equal to
        // message.online.
        if (session.online = message.online) {
            session.deviceName = message.deviceName;
            session.platform = message.platform;
            session.userId = message.userId;
            session.deviceId = message.deviceId;
            session.name = message.name;
            // Messages to a user are addressed by its id; it is reached at the address it announces (its sessions
            // are keyed by it) and its server at the port it announces.
            session.id = message.userId;
            session.host = session.ip = session.address = session.channelKey = message.address;
            session.port = message.port;
            session.level = message.level;
            session.stale = false;
            System.currentTimeMillis();
            session.appVersion = message.appVersion;
            session.state = message.state;
            session.region = message.region;
            session.language = message.language;
            session.country = message.country;
            session.timezone = message.timezone;
            session.avatar = message.avatar;
            session.setFeatures(message.features);

            HashMap src = message.properties;
            HashMap dest = session.properties;
            // Clearing first drops keys the message no longer carries. The session keeps its own
            // map object.
            dest.clear();
            dest.putAll(src);

            session.extra = message.extra;
        } else {
            // When offline, only name, level and extra are reset. Device, user and other fields
            // keep their earlier values.
            session.name = "";
            session.level = 0;
            session.extra = "";
        }
    }

    public final ConnectionInfo findByName(String sessionId) {
        if (sessionId != null) {
            // Iterates a snapshot of the values. Names, and the addresses the channel knows users by, are matched
            // case-insensitively, a null never matches, and when names repeat the first match in map order wins.
            final ArrayList<ConnectionInfo> sessions = new ArrayList<>(this.sessions.values());
            for (ConnectionInfo session : sessions) {
                if (sessionId.equalsIgnoreCase(session.name) || sessionId.equalsIgnoreCase(session.address)) {
                    return session;
                }
            }
        }

        return null; // ...session not found
    }

    public final ConnectionInfo findById(String peerId) {
        // A null id throws NullPointerException from ConcurrentHashMap.
        return sessions.get(peerId);
    }

    /** sessions that are currently online */
    public final ArrayList onlineSessions() {
        // Returns a new list, so changing it does not touch sessions.
        final ArrayList<ConnectionInfo> online = new ArrayList<>();
        final ArrayList<ConnectionInfo> sessions = new ArrayList<>(this.sessions.values());

        for (ConnectionInfo session : sessions) {
                if (session.online) {
                    online.add(session);
                }
            }

        return online;
    }

    /** cached presence message for the given key */
    public final UserMessages.UserPresenceMessage getMessage(String userId) {
        // Returns null when the key is absent. A null key throws NullPointerException.
        return messagesByUser.get(userId);
    }

    /** The online sessions that were not kicked out: those the host still serves. A new list. */
    public final ArrayList filterAuthorizedSessions() {
        final ArrayList<ConnectionInfo> authorized = new ArrayList<>();
        for (Object session : onlineSessions()) {
            if (!((ConnectionInfo) session).kicked) {
                authorized.add((ConnectionInfo) session);
            }
        }
        return authorized;
    }
}
