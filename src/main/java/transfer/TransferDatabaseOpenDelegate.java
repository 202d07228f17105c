/*
 * Creates, drops, opens and checks the schema of three transfer tables. transfer_detail and
 * transfer_item each point at a transfer_session row through sessionId and are deleted with it
 * through ON DELETE CASCADE. createAllTables and validateMigration must describe the same columns,
 * because validation compares what the DDL produced against a hand-built expected TableSchema.
 * onOpen turns on foreign keys. On writable connections only, it also resets a modification log
 * table and marks the tracker's lock state ready. dropFtsSyncTriggers removes triggers by name
 * prefix.
 */
package transfer;

import com.gallatro.zclone.data.history.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import builders.BuildableList;
import builders.BuildableListIterator;
import ka.Intrinsics;
import invalidation.InvalidationRuntime;
import invalidation.LockState;
import invalidation.TrackerState;
import net.draverix.ConnectionStatus;
import regex.StringUtils;
import schema.SchemaColumn;
import schema.SchemaForeignKey;
import schema.TableSchema;
import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;
import app.startup.FontRequestHolder;
import util.ConnectionTask;
import wifi.CompatHelper;

public final class TransferDatabaseOpenDelegate extends FontRequestHolder {
    public final AppDatabase_Impl database;

    public TransferDatabaseOpenDelegate(AppDatabase_Impl appDatabase_Impl) {
        // The 1 and the two strings go to the superclass as is; the first string is also the
        // identity_hash value that createAllTables writes.
        super(1, "f7bafe371480048c8ec7b99e507e0e6f", "cef21a00d5cbed60bd8a1566871c2f99");
        this.database = appDatabase_Impl;
    }

    @Override // app.startup.FontRequestHolder
    public final void createAllTables(SqliteConnection connection) {
        // IF NOT EXISTS makes each statement a no-op for a table that already exists, so running
        // createAllTables again leaves stored rows untouched.
        ConnectionTask.execute(connection, "CREATE TABLE IF NOT EXISTS `transfer_session` (`sessionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSender` INTEGER NOT NULL, `remoteDeviceName` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extraData` TEXT NOT NULL)");
        // Deleting a session also deletes its detail rows through ON DELETE CASCADE, but only on
        // connections where onOpen has turned foreign keys on.
        ConnectionTask.execute(connection, "CREATE TABLE IF NOT EXISTS `transfer_detail` (`detailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, `successCount` INTEGER NOT NULL, `failCount` INTEGER NOT NULL, `isImported` INTEGER NOT NULL, `extraData` TEXT NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `transfer_session`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ConnectionTask.execute(connection, "CREATE TABLE IF NOT EXISTS `transfer_item` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `isSuccess` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `isDynamicApp` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `extraData` TEXT NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `transfer_session`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ConnectionTask.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 and overwrites the stored identity
        // instead of failing on the primary key.
        ConnectionTask.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7bafe371480048c8ec7b99e507e0e6f')");
    }

    @Override // app.startup.FontRequestHolder
    public final void dropAllTables(SqliteConnection connection) {
        // Only the three entity tables are dropped; room_master_table and its identity row stay.
        ConnectionTask.execute(connection, "DROP TABLE IF EXISTS `transfer_session`");
        ConnectionTask.execute(connection, "DROP TABLE IF EXISTS `transfer_detail`");
        ConnectionTask.execute(connection, "DROP TABLE IF EXISTS `transfer_item`");
    }

    @Override // app.startup.FontRequestHolder
    public final void onCreate(SqliteConnection connection) {
    }

    @Override // app.startup.FontRequestHolder
    public final void onOpen(SqliteConnection connection) {
        // SQLite enforces foreign keys per connection and leaves them off by default, so this has
        // to run on every open for the CASCADE clauses to act.
        ConnectionTask.execute(connection, "PRAGMA foreign_keys = ON");
        InvalidationRuntime runtime = this.database.getRuntime();
        TrackerState trackerState = runtime.tracker;
        trackerState.getClass();
        SqliteStatement prepare = connection.prepare("PRAGMA query_only");
        boolean queryOnly;
        try {
            prepare.hasRow();
            queryOnly = prepare.getLong(0) != 0;
        } catch (Throwable th) {
            // On failure the statement is closed with the throwable passed along and the throwable
            // is rethrown; on success it is closed with null.
            CompatHelper.closeResource(prepare, th);
            throw th;
        }
        CompatHelper.closeResource(prepare, null);
        // The modification log is only set up on writable connections
        if (!queryOnly) {
            // Temporary tables are kept in memory, and recursive_triggers = 1 lets writes made by
            // a trigger fire further triggers.
            ConnectionTask.execute(connection, "PRAGMA temp_store = MEMORY");
            ConnectionTask.execute(connection, "PRAGMA recursive_triggers = 1");
            // Dropping and recreating the log on each open makes it start empty; table_id is its
            // primary key and invalidated defaults to 0.
            ConnectionTask.execute(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (trackerState.tempTablesSupported) {
                ConnectionTask.execute(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // Without temp-table support, removing "TEMP" turns the statement into a plain
                // CREATE TABLE that builds a regular table of the same shape.
                ConnectionTask.execute(connection, StringUtils.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            LockState lockState = trackerState.lockState;
            ReentrantLock reentrantLock = lockState.lock;
            // ready is set while the lock is held, so threads that take the same lock see the
            // change; the catch unlocks before rethrowing so the lock is not left held.
            reentrantLock.lock();
            try {
                lockState.ready = true;
                reentrantLock.unlock();
            } catch (Throwable th) {
                reentrantLock.unlock();
                throw th;
            }
        }
        synchronized (runtime.closeLock) {
        }
    }

    @Override // app.startup.FontRequestHolder
    public final void onPreMigrate(SqliteConnection connection) {
    }

    @Override // app.startup.FontRequestHolder
    public final void dropFtsSyncTriggers(SqliteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // All trigger names are collected and the SELECT is closed before any DROP runs, so no
        // DROP changes sqlite_master while the query over it is still open.
        BuildableList triggerNames = new BuildableList(10);
        SqliteStatement prepare = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (prepare.hasRow()) {
                triggerNames.add(prepare.getText(0));
            }
        } catch (Throwable th) {
            CompatHelper.closeResource(prepare, th);
            throw th;
        }
        CompatHelper.closeResource(prepare, null);
        ListIterator listIterator = compat.CompatHelper.markCompleted(triggerNames).listIterator(0);
        while (true) {
            BuildableListIterator iterator = (BuildableListIterator) listIterator;
            if (!iterator.hasNext()) {
                return;
            }
            String str = (String) iterator.next();
            // Only triggers whose names begin with room_fts_content_sync_ are dropped; every other
            // trigger stays.
            if (StringUtils.startsWith(str, "room_fts_content_sync_", false)) {
                ConnectionTask.execute(connection, "DROP TRIGGER IF EXISTS ".concat(str));
            }
        }
    }

    @Override // app.startup.FontRequestHolder
    public final ConnectionStatus validateMigration(SqliteConnection connection) {
        // The expected columns mirror the CREATE TABLE statement; the fourth argument is 1 only
        // for sessionId, the primary key, and 0 for the other six columns.
        HashMap hashMap = new HashMap(7);
        hashMap.put("sessionId", new SchemaColumn("sessionId", "INTEGER", true, 1, null, 1));
        hashMap.put("isSender", new SchemaColumn("isSender", "INTEGER", true, 0, null, 1));
        hashMap.put("remoteDeviceName", new SchemaColumn("remoteDeviceName", "TEXT", true, 0, null, 1));
        hashMap.put("startTime", new SchemaColumn("startTime", "INTEGER", true, 0, null, 1));
        hashMap.put("endTime", new SchemaColumn("endTime", "INTEGER", true, 0, null, 1));
        hashMap.put("status", new SchemaColumn("status", "INTEGER", true, 0, null, 1));
        hashMap.put("extraData", new SchemaColumn("extraData", "TEXT", true, 0, null, 1));
        // transfer_session references no other table, so its sets are empty; each of the other two
        // tables expects one foreign key.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableSchema expected = new TableSchema("transfer_session", hashMap, hashSet, hashSet2);
        TableSchema found = TableSchema.read(connection, "transfer_session");
        // Checking stops at the first table that does not match and returns false with a message
        // holding both schemas, so later tables are not read.
        if (!expected.equals(found)) {
            return new ConnectionStatus(false, "transfer_session(com.gallatro.zclone.data.history.TransferSession).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        HashMap hashMap2 = new HashMap(8);
        hashMap2.put("detailId", new SchemaColumn("detailId", "INTEGER", true, 1, null, 1));
        hashMap2.put("sessionId", new SchemaColumn("sessionId", "INTEGER", true, 0, null, 1));
        hashMap2.put("contentType", new SchemaColumn("contentType", "TEXT", true, 0, null, 1));
        hashMap2.put("totalCount", new SchemaColumn("totalCount", "INTEGER", true, 0, null, 1));
        hashMap2.put("successCount", new SchemaColumn("successCount", "INTEGER", true, 0, null, 1));
        hashMap2.put("failCount", new SchemaColumn("failCount", "INTEGER", true, 0, null, 1));
        hashMap2.put("isImported", new SchemaColumn("isImported", "INTEGER", true, 0, null, 1));
        hashMap2.put("extraData", new SchemaColumn("extraData", "TEXT", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(1);
        // The foreign key mirrors the DDL: sessionId references transfer_session.sessionId with ON
        // DELETE CASCADE and ON UPDATE NO ACTION.
        hashSet3.add(new SchemaForeignKey("transfer_session", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        HashSet hashSet4 = new HashSet(0);
        TableSchema expected2 = new TableSchema("transfer_detail", hashMap2, hashSet3, hashSet4);
        TableSchema found2 = TableSchema.read(connection, "transfer_detail");
        if (!expected2.equals(found2)) {
            return new ConnectionStatus(false, "transfer_detail(com.gallatro.zclone.data.history.TransferDetail).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        }
        HashMap hashMap3 = new HashMap(11);
        hashMap3.put("itemId", new SchemaColumn("itemId", "INTEGER", true, 1, null, 1));
        hashMap3.put("sessionId", new SchemaColumn("sessionId", "INTEGER", true, 0, null, 1));
        hashMap3.put("contentType", new SchemaColumn("contentType", "TEXT", true, 0, null, 1));
        hashMap3.put("fileName", new SchemaColumn("fileName", "TEXT", true, 0, null, 1));
        hashMap3.put("filePath", new SchemaColumn("filePath", "TEXT", true, 0, null, 1));
        hashMap3.put("fileSize", new SchemaColumn("fileSize", "INTEGER", true, 0, null, 1));
        hashMap3.put("isSuccess", new SchemaColumn("isSuccess", "INTEGER", true, 0, null, 1));
        hashMap3.put("packageName", new SchemaColumn("packageName", "TEXT", true, 0, null, 1));
        hashMap3.put("isDynamicApp", new SchemaColumn("isDynamicApp", "INTEGER", true, 0, null, 1));
        hashMap3.put("versionCode", new SchemaColumn("versionCode", "INTEGER", true, 0, null, 1));
        hashMap3.put("extraData", new SchemaColumn("extraData", "TEXT", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(1);
        // This is the same foreign key as for transfer_detail; a change to either clause in
        // createAllTables has to be made here too, or validation fails.
        hashSet5.add(new SchemaForeignKey("transfer_session", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        HashSet hashSet6 = new HashSet(0);
        TableSchema expected3 = new TableSchema("transfer_item", hashMap3, hashSet5, hashSet6);
        TableSchema found3 = TableSchema.read(connection, "transfer_item");
        if (!expected3.equals(found3)) {
            return new ConnectionStatus(false, "transfer_item(com.gallatro.zclone.data.history.TransferItem).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
        }
        // This is reached only when all three tables match, and the message is null on success.
        return new ConnectionStatus(true, null);
    }
}
