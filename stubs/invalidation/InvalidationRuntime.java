// Stand-in for androidx.room.InvalidationTracker (Room 2.7): the state its generated onOpen sets up; Room 2.6.1 keeps the equivalent inside its own InvalidationTracker, which db.DatabaseHolder initialises after onOpen.
package invalidation;

public final class InvalidationRuntime {
    public final TrackerState tracker = new TrackerState();
    /** trackerLock */
    public final Object closeLock = new Object();
}
