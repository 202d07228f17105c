// Stand-in for androidx.sqlite.SQLite.throwSQLiteException (sqlite 2.5, not in the served 2.4): throws the
// SQLiteException that it aliases on Android, android.database.SQLException, with the same message.
package app.common.util;

import android.database.SQLException;

public final class SqliteErrors {
    private SqliteErrors() {
    }

    public static void throwSqliteException(int errorCode, String message) {
        throw new SQLException("Error code: " + errorCode + (message != null ? ", message: " + message : ""));
    }
}
