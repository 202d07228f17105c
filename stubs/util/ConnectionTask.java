// Stand-in for androidx.sqlite.SQLite.execSQL (androidx.sqlite 2.5, not in 2.4.0): does its work, prepare, step once, close.
package util;

import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;

public final class ConnectionTask {
    private ConnectionTask() {
    }

    public static void execute(SqliteConnection connection, String sql) {
        SqliteStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
    }
}
