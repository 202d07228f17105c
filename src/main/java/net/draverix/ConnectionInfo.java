package net.draverix;

/** What this phone knows about one user of the session: who it is and where its server listens. */
public final class ConnectionInfo {
    public String id;
    public String userId;
    public String deviceId;
    public String name;
    public String platform;
    public String address;
    public String host;
    public int port;
    public boolean online;
    public boolean pending;
    public boolean kicked;
}
