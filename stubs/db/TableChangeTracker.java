// Stand-in for androidx.room.InvalidationTracker: extends Room 2.6.1's.
package db;

import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import support.TableTracker;

public class TableChangeTracker extends InvalidationTracker {
    /** Room 2.7's implementation: the trigger-based tracker over this one. */
    public final TableTracker tracker;

    public TableChangeTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
        this.tracker = new TableTracker(this, viewTables);
    }
}
