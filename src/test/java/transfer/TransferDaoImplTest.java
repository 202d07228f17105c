package transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.gallatro.zclone.data.history.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;
import collection.LongKeyedArray;
import kotlin.jvm.functions.Function1;

/** The history store: sessions, their per-type details and their items, written and read through the DAO. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferDaoImplTest {
    // The inserts Room generates for the three entities (nullif lets SQLite assign an id of 0).
    private static final String INSERT_SESSION = "INSERT OR ABORT INTO `transfer_session` (`sessionId`,`isSender`,`remoteDeviceName`,`startTime`,`endTime`,`status`,`extraData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    private static final String INSERT_DETAIL = "INSERT OR ABORT INTO `transfer_detail` (`detailId`,`sessionId`,`contentType`,`totalCount`,`successCount`,`failCount`,`isImported`,`extraData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    private static final String INSERT_ITEM = "INSERT OR ABORT INTO `transfer_item` (`itemId`,`sessionId`,`contentType`,`fileName`,`filePath`,`fileSize`,`isSuccess`,`packageName`,`isDynamicApp`,`versionCode`,`extraData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";

    private AppDatabase database;
    private TransferDaoImpl dao;

    @Before
    public void open() {
        database = AppDatabase.migrations.getInstance(RuntimeEnvironment.getApplication());
        dao = database.transferDao();
    }

    @After
    public void close() {
        database.close();
        AppDatabase.instance = null;
    }

    /** Runs block in a transaction off the main thread, as the app's callers do. */
    private Object run(Function1<Object, Object> block) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> database.performBlocking(false, true, block)).get();
        } finally {
            executor.shutdown();
        }
    }

    private static long insert(SqliteConnection connection, TransferInsertAdapter adapter, String sql, Object entity) {
        SqliteStatement statement = connection.prepare(sql);
        try {
            adapter.p(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
        SqliteStatement rowId = connection.prepare("SELECT last_insert_rowid()");
        try {
            rowId.step();
            return rowId.getLong(0);
        } finally {
            rowId.close();
        }
    }

    private long insertSession(SqliteConnection c, long sessionId) {
        return insert(c, dao.sessionAdapter, INSERT_SESSION, new TransferSession(sessionId, true, "Pixel 8", 1000L, 0L, 0, ""));
    }

    private long insertDetail(SqliteConnection c, long sessionId, String type, int total, int success) {
        return insert(c, dao.detailAdapter, INSERT_DETAIL, new TransferDetail(0, sessionId, type, total, success, 0, false, ""));
    }

    private void loadDetails(SqliteConnection c, LongKeyedArray bySession) {
        try {
            dao.loadDetailsForSessions(c, bySession);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private List details(SqliteConnection c, long sessionId) {
        LongKeyedArray bySession = new LongKeyedArray(1);
        ArrayList list = new ArrayList();
        bySession.put(sessionId, list);
        loadDetails(c, bySession);
        return list;
    }

    @Test
    public void writesASessionAndReadsBackItsDetailsAndItemsOfAType() throws Exception {
        run(c -> {
            SqliteConnection connection = (SqliteConnection) c;
            long sessionId = insertSession(connection, 0);
            long contacts = insertDetail(connection, sessionId, "contacts", 5, 3);
            long apps = insertDetail(connection, sessionId, "app", 2, 2);
            TransferItem app = new TransferItem(0, sessionId, "app", "Maps", "/data/app/maps.apk", 4096L, true, "com.maps", false, 7L, "");
            long appId = insert(connection, dao.itemAdapter, INSERT_ITEM, app);
            insert(connection, dao.itemAdapter, INSERT_ITEM, new TransferItem(0, sessionId, "photo", "a.jpg", "/sdcard/a.jpg", 10L, true, "", false, 0L, ""));
            assertEquals(Arrays.asList(
                    new TransferDetail(contacts, sessionId, "contacts", 5, 3, 0, false, ""),
                    new TransferDetail(apps, sessionId, "app", 2, 2, 0, false, "")), details(connection, sessionId));
            List items = (List) new TransferSqlAction(0, sessionId, "app").invoke(connection);
            assertEquals(Arrays.asList(new TransferItem(appId, sessionId, "app", "Maps", "/data/app/maps.apk", 4096L, true, "com.maps", false, 7L, "")), items);
            return null;
        });
    }

    @Test
    public void statusUpdateChangesOnlyTheNamedSession() throws Exception {
        run(c -> {
            SqliteConnection connection = (SqliteConnection) c;
            long first = insertSession(connection, 0);
            insertSession(connection, 0);
            new SessionStatusUpdate(1, 5000L, first).invoke(connection);
            SqliteStatement rows = connection.prepare("SELECT status, endTime FROM transfer_session ORDER BY sessionId");
            try {
                assertTrue(rows.step());
                assertEquals(1, rows.getLong(0));
                assertEquals(5000L, rows.getLong(1));
                assertTrue(rows.step());
                assertEquals(0, rows.getLong(0));
                assertEquals(0L, rows.getLong(1));
            } finally {
                rows.close();
            }
            return null;
        });
    }

    @Test
    public void detailOperationsChangeTheirCounterForThatTypeOnly() throws Exception {
        run(c -> {
            SqliteConnection connection = (SqliteConnection) c;
            long sessionId = insertSession(connection, 0);
            long sms = insertDetail(connection, sessionId, "sms", 5, 1);
            long calendar = insertDetail(connection, sessionId, "calendar", 4, 0);
            new TransferSqlAction(4, sessionId, "sms").invoke(connection);
            new TransferSqlAction(2, sessionId, "sms").invoke(connection);
            new TransferSqlAction(1, sessionId, "sms").invoke(connection);
            assertEquals(Arrays.asList(
                    new TransferDetail(sms, sessionId, "sms", 5, 2, 1, true, ""),
                    new TransferDetail(calendar, sessionId, "calendar", 4, 0, 0, false, "")), details(connection, sessionId));
            new TransferSqlAction(3, sessionId, "sms").invoke(connection);
            assertEquals(5, ((TransferDetail) details(connection, sessionId).get(0)).successCount);
            return null;
        });
    }

    @Test
    public void deletingASessionDeletesItsDetailsAndItems() throws Exception {
        run(c -> {
            SqliteConnection connection = (SqliteConnection) c;
            long sessionId = insertSession(connection, 0);
            insertDetail(connection, sessionId, "app", 1, 1);
            insert(connection, dao.itemAdapter, INSERT_ITEM, new TransferItem(0, sessionId, "app", "Maps", "/a.apk", 1L, true, "com.maps", false, 1L, ""));
            SqliteStatement delete = connection.prepare("DELETE FROM transfer_session WHERE sessionId = ?");
            delete.bindLong(1, sessionId);
            delete.step();
            delete.close();
            assertTrue(details(connection, sessionId).isEmpty());
            assertTrue(((List) new TransferSqlAction(0, sessionId, "app").invoke(connection)).isEmpty());
            return null;
        });
    }

    @Test
    public void detailsOfMoreThan999SessionsAreLoadedInBatchesIntoTheCallersLists() throws Exception {
        run(c -> {
            SqliteConnection connection = (SqliteConnection) c;
            insertSession(connection, 1);
            insertSession(connection, 1001);
            insertDetail(connection, 1, "sms", 1, 1);
            insertDetail(connection, 1001, "app", 2, 2);
            LongKeyedArray bySession = new LongKeyedArray(1001);
            for (long id = 1; id <= 1001; id++) {
                bySession.put(id, new ArrayList());
            }
            loadDetails(connection, bySession);
            assertEquals("sms", ((TransferDetail) ((List) bySession.get(1)).get(0)).contentType);
            assertEquals("app", ((TransferDetail) ((List) bySession.get(1001)).get(0)).contentType);
            assertTrue(((List) bySession.get(500)).isEmpty());
            return null;
        });
    }

    @Test
    public void schemaCheckReportsTheFirstTableThatDiffers() throws Exception {
        run(c -> {
            SqliteConnection connection = (SqliteConnection) c;
            TransferDatabaseOpenDelegate openDelegate = new TransferDatabaseOpenDelegate((com.gallatro.zclone.data.history.AppDatabase_Impl) database);
            assertTrue(openDelegate.validateMigration(connection).connected);
            util.ConnectionTask.execute(connection, "PRAGMA foreign_keys = OFF");
            util.ConnectionTask.execute(connection, "DROP TABLE transfer_detail");
            util.ConnectionTask.execute(connection, "CREATE TABLE transfer_detail (detailId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            net.draverix.ConnectionStatus status = openDelegate.validateMigration(connection);
            assertFalse(status.connected);
            assertTrue(status.address, status.address.startsWith("transfer_detail("));
            return null;
        });
    }
}
