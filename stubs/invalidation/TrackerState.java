// Stand-in for androidx.room.TriggerBasedInvalidationTracker (Room 2.7): whether temp tables are used (always on Android) and its observed-table state.
package invalidation;

public final class TrackerState {
    /** useTempTable */
    public final boolean tempTablesSupported = true;
    /** observedTableStates */
    public final LockState lockState = new LockState();
}
