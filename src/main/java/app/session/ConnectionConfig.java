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
}
