// Stand-in for Room 2.7's androidx.room.RoomConnectionManager (not in 2.6.1, where RoomOpenHelper migrates by itself):
// k = onMigrate, which runs the configured migrations from the old version to the new one on the connection.
package u1;

import java.util.List;

import androidx.room.DatabaseConfiguration;
import androidx.room.migration.Migration;

import app.sqlite.SqliteConnection;
import db.SupportConnection;

public final class q_2 {
    public final DatabaseConfiguration configuration;

    public q_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
    }

    public void k(SqliteConnection connection, int oldVersion, int newVersion) {
        List<Migration> path = configuration.migrationContainer.findMigrationPath(oldVersion, newVersion);
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        for (Migration migration : path) {
            migration.migrate(((SupportConnection) connection).database);
        }
    }
}
