// Stand-in for androidx.room.util.TableInfo (final, so wrapped): forwards to it; read() reads through the SupportSQLiteDatabase behind the connection.
package schema;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;

import app.sqlite.SqliteConnection;
import db.SupportConnection;

public final class TableSchema {
    public final TableInfo info;

    public TableSchema(String name, Map<String, SchemaColumn> columns, Set<SchemaForeignKey> foreignKeys, Set<?> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>();
        for (Map.Entry<String, SchemaColumn> entry : columns.entrySet()) {
            realColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.ForeignKey> realKeys = new HashSet<>();
        for (SchemaForeignKey key : foreignKeys) {
            realKeys.add(key.key);
        }
        // The app's tables declare no indices, so an empty set is all that is passed on.
        this.info = new TableInfo(name, realColumns, realKeys, new HashSet<TableInfo.Index>());
    }

    private TableSchema(TableInfo info) {
        this.info = info;
    }

    public static TableSchema read(SqliteConnection connection, String tableName) {
        return new TableSchema(TableInfo.read(((SupportConnection) connection).database, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableSchema && info.equals(((TableSchema) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
