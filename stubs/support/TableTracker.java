// Stand-in for Room 2.7's androidx.room.TriggerBasedInvalidationTracker: the view map and table ids of Room 2.6.1's tracker.
package support;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

public final class TableTracker {
    /** The 2.6.1 tracker whose observers report the changes. */
    public final InvalidationTracker tracker;
    /** View name (lower case) to the tables it reads. */
    public final HashMap viewTables = new HashMap();
    /** Table name (lower case) to its id. */
    public final LinkedHashMap tableIdLookup;

    public TableTracker(InvalidationTracker tracker, Map<String, Set<String>> viewTables) {
        this.tracker = tracker;
        this.tableIdLookup = new LinkedHashMap(tracker.getTableIdLookup$room_runtime_release());
        for (Map.Entry<String, Set<String>> entry : viewTables.entrySet()) {
            this.viewTables.put(entry.getKey().toLowerCase(java.util.Locale.ROOT), entry.getValue());
        }
    }
}
