package stats;

/**
 * The client screen's record of one scan-and-connect attempt, reported once: what was scanned, which network it
 * tried (connectionType 4 when unknown) and how it went.
 */
public final class ScanStats {
    public int connectionType = 4;
    public String ssid;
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
    /** The SSID the phone was on before it joined the other phone: the report tells whether it came back. */
    public String originSsid;
    /** How the other phone was found (e.g. "qrcode", "bt"); empty when not known. */
    public String discoverMethod;
    /** Whether the other phone came online on the message channel. */
    public boolean online;
}
