package stats;

/**
 * The host screen's record of one hotspot session, reported once (HotspotHelper.reportConnectionStats): when the
 * hotspot and the server were up, whether a client joined, and how the session ended. The decompiled callers
 * name some of the same facts differently, so both names are kept.
 */
public final class ConnectionState {
    /** The host screen started / finished the session; phase 1 while the hotspot runs, 2 before. */
    public boolean started;
    public boolean finished;
    public int phase;
    public boolean transferStarted;
    public boolean serverReady;
    public boolean hotspotReady;
    public boolean clientJoined;
    public long hotspotStartTime;
    public long hotspotStopTime;

    /** As reportConnectionStats reads them: reporting enabled, already reported, and the hotspot mode (1 local-only). */
    public boolean enabled = true;
    public boolean reported;
    public int mode;
    public boolean apMode;
    public boolean apStarted;
    public boolean apTimeout;
    public boolean apBreak;
    public long apStartTime;
    public long unconnectTime;

    /** As the host's state tasks write them. */
    public boolean connected;
    public int netType;
    public String password;
    public boolean timedOut;
    public boolean completed;
    public long completedAt;
    public boolean pending;
    public boolean active;
}
