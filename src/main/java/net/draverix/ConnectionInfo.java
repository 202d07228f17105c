package net.draverix;

import java.util.HashMap;

/**
 * What this phone knows about one user of the session: who it is, where its server listens (address/host/ip and
 * port), what it runs, and how it stands in the session (online, pending, kicked, reachable, stale...).
 */
public final class ConnectionInfo {
    public String id;
    public String userId;
    public String deviceId;
    public String sessionId;
    public String remoteId;
    public String channelKey;
    public String name;
    public String nickname;
    public String deviceName;
    public String platform;
    public String address;
    public String host;
    public String ip;
    public String ssid;
    /** The password of the network the user joined this phone over (the host's hotspot or Wi-Fi Direct group). */
    public String password;
    /** The kind of network the user is reached over, e.g. "lan" or "ap". */
    public String network;
    public int port;
    /** The slot of this phone's message port in NftService.channelOptions. */
    public int modeIndex;
    public int type;
    public int status;
    public int state;
    public int level;
    public int version;
    public int versionCode;
    /** 1 when messages to this user are encrypted with the network password, 0 when sent plain. */
    public int encryptMessage;
    public int receiverVersion;
    public int deviceType;
    public String appVersion;
    public String appId;
    public String beylaId;
    public String packageName;
    public String screenType;
    public String region;
    public String language;
    public String country;
    public String timezone;
    public String avatar;
    public String features;
    public String extra;
    public boolean online;
    public boolean pending;
    public boolean kicked;
    public boolean connected;
    public boolean reachable;
    public boolean excluded;
    public boolean stale;
    public boolean enabled;
    public boolean secure;
    public boolean skipWait;
    public boolean is5g;
    /** The user's Wi-Fi: its address is the SSID the phone is on (empty when not on Wi-Fi); null when unknown. */
    public ConnectionStatus connectionStatus;
    public final HashMap<String, Object> properties = new HashMap<>();
    /** Extra facts the user announces, e.g. "channel_opts", "extra_feature", "extra_dev_info". */
    public final HashMap<String, String> extras = new HashMap<>();

    /** Records each named capability of the user under its name, with its version as the value. */
    public void setProperties(java.util.List<NamedProperties> capabilities) {
        for (NamedProperties capability : capabilities) {
            properties.put(capability.name, capability.version);
        }
    }

    /** Takes the comma-separated feature names; one with "5g" marks a 5 GHz capable user. */
    public void setFeatures(String features) {
        this.features = features;
        this.is5g = features != null && features.toLowerCase().contains("5g");
    }

    @Override
    public String toString() {
        return "ConnectionInfo[" + userId + ", " + name + " @ " + address + ":" + port + ", online=" + online + "]";
    }
}
