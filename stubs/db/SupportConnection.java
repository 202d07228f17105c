// Stand-in for androidx.room.driver.SupportSQLiteConnection (Room 2.7, not in 2.6.1): an app.sqlite.SqliteConnection doing its work over an androidx.sqlite SupportSQLiteDatabase.
package db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;

public final class SupportConnection implements SqliteConnection {
    public final SupportSQLiteDatabase database;

    public SupportConnection(SupportSQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public SqliteStatement prepare(String sql) {
        return SupportStatement.create(database, sql);
    }

    @Override
    public void close() throws java.io.IOException {
        database.close();
    }
}
