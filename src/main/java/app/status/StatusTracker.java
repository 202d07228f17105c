package app.status;

/** Follows the host's server while it publishes a session: started when the session id is set, stopped on teardown. */
public interface StatusTracker {
    void startTracking();

    void stopTracking();
}
