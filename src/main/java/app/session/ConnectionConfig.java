package app.session;

/**
 * Plain mutable holder; nothing here validates or copies its values.
 */
public final class ConnectionConfig {
    public String hostAddress;
    public String deviceName;
    public String ssid;
    public String passphrase;
    public int port;
    public int band;
    public int channel;
    /** This phone as DeviceInfoUploader describes it: the session id, SDK level, screen type and size, device id, nickname. */
    public String sessionId;
    public int sdkInt;
    public String screenType;
    public int screenWidth;
    public int screenHeight;
    public String deviceId;
    public String nickname;
}
