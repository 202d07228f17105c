package stats;

/** When the client's session started, and whether it is running or was stopped. */
public final class SessionTimer {
    public boolean active;
    public boolean stopped;
    public long startTime;
}
