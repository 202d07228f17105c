package stats;

/**
 * The client screen's record of one scan-and-connect attempt, reported once: what was scanned, which network it
 * tried (connectionType 4 when unknown) and how it went.
 */
public final class ScanStats {
    public int connectionType = 4;
    public String extraInfo;
    public boolean running;
    public boolean completed;
    public boolean started;
    public boolean reported;
    public boolean matched;
    public String localId;
    public String remoteId;
    public String failedInfo;
    public long startTime;
    public long connectTime;
    /** Set to the start time, then replaced by the time taken. */
    public long timeMillis;
    /**
     * The SSID the phone was on when it started to connect (the client screen sets it as {@code ssid}); the report
     * tells whether it was already the other phone's network.
     */
    public String originSsid;
    /** The SSID of the network the phone was told to join; null when not known. */
    public String connectSsid;
    /** How the scan was made, as the report names it; null when not known. */
    public String scanBy;
    /** How the other phone was found (e.g. "qrcode", "bt"); empty when not known. */
    public String discoverMethod;
    /** Whether the other phone came online on the message channel. */
    public boolean online;

    /** The client screen's name for {@link #originSsid}. */
    public String getSsid() {
        return originSsid;
    }

    public void setSsid(String ssid) {
        originSsid = ssid;
    }
}
