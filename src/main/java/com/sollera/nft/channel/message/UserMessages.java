package com.sollera.nft.channel.message;

import net.draverix.ConnectionStatus;
import net.draverix.DeviceInfo;
import net.draverix.NamedProperties;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** The user-level messages of the channel: presence, acknowledgement, kick and command. */
public final class UserMessages {
    private UserMessages() {
    }

    /** A user announcing itself (online) or leaving (offline), with the port its server listens on. */
    public static final class UserPresenceMessage extends Message implements Cloneable {
        public boolean online;
        public String userId;
        public String deviceId;
        public String name;
        /** The sender's own address on the link: where its message session and server are reached. */
        public String address;
        public String deviceName;
        public String platform;
        public int level;
        public int port;
        public int flags;
        public String extra;
        public String appVersion;
        public int state;
        public String region;
        public String language;
        public String country;
        public String timezone;
        public String avatar;
        /** Comma-separated feature names, e.g. "5g_ap". */
        public String features;
        /** The session the sender serves (the Wi-Fi Direct password or the hotspot device id); null when none. */
        public String sessionId;
        public ConnectionStatus connectionStatus;
        /** What the sender is and runs: kind of user (1 a phone), app package and version code, Android SDK level,
         *  screen size in pixels and type ("phone"/"pad"), device model, install channel, OS name. */
        public int type;
        public String packageName;
        public int versionCode;
        public int sdkInt;
        public int screenWidth;
        public int screenHeight;
        public String screenType;
        public String model;
        public String channel;
        public String os;
        /** The CPU family and word size of the sender; null when not announced. */
        public DeviceInfo deviceInfo;
        /** The named capabilities the sender has, each with its version. */
        public List<NamedProperties> capabilities = new ArrayList<>();
        public HashMap<String, Object> properties = new HashMap<>();
        /** Options of the sender's channel, e.g. "channel_opts". */
        public HashMap<String, String> options = new HashMap<>();

        public UserPresenceMessage() {
            super("user_presence");
        }

        /** A copy with its own property and option maps. */
        @Override
        public UserPresenceMessage clone() {
            try {
                UserPresenceMessage copy = (UserPresenceMessage) super.clone();
                copy.properties = new HashMap<>(properties);
                copy.options = new HashMap<>(options);
                copy.capabilities = new ArrayList<>(capabilities);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        protected void writeJson(JSONObject json) throws JSONException {
            json.put("online", online);
            json.put("user_id", userId);
            json.put("device_id", deviceId);
            json.put("name", name);
            json.put("address", address);
            json.put("device_name", deviceName);
            json.put("platform", platform);
            json.put("level", level);
            json.put("port", port);
            json.put("flags", flags);
            json.put("extra", extra);
            json.put("app_version", appVersion);
            json.put("state", state);
            json.put("region", region);
            json.put("language", language);
            json.put("country", country);
            json.put("timezone", timezone);
            json.put("avatar", avatar);
            json.put("features", features);
            if (connectionStatus != null) {
                JSONObject status = new JSONObject();
                status.put("connected", connectionStatus.connected);
                status.put("address", connectionStatus.address);
                json.put("connection_status", status);
            }
            json.put("properties", new JSONObject(properties));
            json.put("options", new JSONObject(options));
            json.put("user_type", type);
            json.put("package_name", packageName);
            json.put("version_code", versionCode);
            json.put("sdk_int", sdkInt);
            json.put("screen_width", screenWidth);
            json.put("screen_height", screenHeight);
            json.put("screen_type", screenType);
            json.put("model", model);
            json.put("channel", channel);
            json.put("os", os);
            if (deviceInfo != null) {
                json.put("device_info", new JSONObject().put("type", util.HashCombiner.typeName(deviceInfo.typeId))
                        .put("arch", app.arch.ArchNames.archName(deviceInfo.archId)));
            }
            JSONArray caps = new JSONArray();
            for (NamedProperties capability : capabilities) {
                caps.put(new JSONObject().put("name", capability.name).put("version", capability.version));
            }
            json.put("capabilities", caps);
        }

        @Override
        protected void readJson(JSONObject json) throws JSONException {
            online = json.optBoolean("online");
            userId = json.optString("user_id", null);
            deviceId = json.optString("device_id", null);
            name = json.optString("name", null);
            address = json.optString("address", null);
            deviceName = json.optString("device_name", null);
            platform = json.optString("platform", null);
            level = json.optInt("level");
            port = json.optInt("port");
            flags = json.optInt("flags");
            extra = json.optString("extra", null);
            appVersion = json.optString("app_version", null);
            state = json.optInt("state");
            region = json.optString("region", null);
            language = json.optString("language", null);
            country = json.optString("country", null);
            timezone = json.optString("timezone", null);
            avatar = json.optString("avatar", null);
            features = json.optString("features", null);
            JSONObject status = json.optJSONObject("connection_status");
            if (status != null) {
                connectionStatus = new ConnectionStatus(status.optBoolean("connected"), status.optString("address", null));
            }
            JSONObject props = json.optJSONObject("properties");
            if (props != null) {
                for (Iterator<String> it = props.keys(); it.hasNext(); ) {
                    String key = it.next();
                    properties.put(key, props.get(key));
                }
            }
            JSONObject opts = json.optJSONObject("options");
            if (opts != null) {
                for (Iterator<String> it = opts.keys(); it.hasNext(); ) {
                    String key = it.next();
                    options.put(key, opts.getString(key));
                }
            }
            type = json.optInt("user_type");
            packageName = json.optString("package_name", null);
            versionCode = json.optInt("version_code");
            sdkInt = json.optInt("sdk_int");
            screenWidth = json.optInt("screen_width");
            screenHeight = json.optInt("screen_height");
            screenType = json.optString("screen_type", null);
            model = json.optString("model", null);
            channel = json.optString("channel", null);
            os = json.optString("os", null);
            JSONObject info = json.optJSONObject("device_info");
            if (info != null) {
                deviceInfo = new DeviceInfo(info);
            }
            JSONArray caps = json.optJSONArray("capabilities");
            if (caps != null) {
                for (int i = 0; i < caps.length(); i++) {
                    JSONObject capability = caps.getJSONObject(i);
                    capabilities.add(new NamedProperties(capability.getString("name"), capability.optInt("version", 1)));
                }
            }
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

        @Override
        protected void writeJson(JSONObject json) throws JSONException {
            if (type != null) {
                json.put("ack_type", type.name());
            }
        }

        @Override
        protected void readJson(JSONObject json) {
            String name = json.optString("ack_type", null);
            type = name == null ? null : ACKType.valueOf(name);
        }
    }

    /** Tells a user that it was removed from the session. */
    public static final class UserKickedMessage extends Message {
        public String userId;

        public UserKickedMessage() {
            super("user_kicked");
        }

        @Override
        protected void writeJson(JSONObject json) throws JSONException {
            json.put("user_id", userId);
        }

        @Override
        protected void readJson(JSONObject json) {
            userId = json.optString("user_id", null);
        }
    }

    /** A command from one user to another. */
    public static final class UserCommandMessage extends Message {
        public UserCommandMessage() {
            super("user_command");
        }
    }
}
