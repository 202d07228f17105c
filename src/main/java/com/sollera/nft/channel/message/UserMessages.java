package com.sollera.nft.channel.message;

import java.util.HashMap;

/** The user-level messages of the channel: presence, acknowledgement, kick and command. */
public final class UserMessages {
    private UserMessages() {
    }

    /** A user announcing itself (online) or leaving (offline), with the port its server listens on. */
    public static final class UserPresenceMessage extends Message {
        public boolean online;
        public String userId;
        public String deviceId;
        public String name;
        public String deviceName;
        public String platform;
        public int level;
        public int port;
        public int flags;
        public String extra;
        public final HashMap<String, Object> properties = new HashMap<>();

        public UserPresenceMessage() {
            super("user_presence");
        }
    }

    /** Answers a presence message; OFFLINE confirms that the sender went offline. */
    public static final class UserACKMessage extends Message {
        public enum ACKType {
            OFFLINE
        }

        public ACKType type;

        public UserACKMessage() {
            super("user_ack");
        }
    }

    /** Tells a user that it was removed from the session. */
    public static final class UserKickedMessage extends Message {
        public String userId;

        public UserKickedMessage() {
            super("user_kicked");
        }
    }

    /** A command from one user to another. */
    public static final class UserCommandMessage extends Message {
        public UserCommandMessage() {
            super("user_command");
        }
    }
}
