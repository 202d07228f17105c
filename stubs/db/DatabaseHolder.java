// Stand-in for androidx.room.RoomDatabase as Room 2.7 generates against it: extends Room 2.6.1's and runs the
// 2.7-style open delegate (FontRequestHolder) through 2.6.1's RoomOpenHelper over db.SupportConnection.
package db;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sqlite.SqliteConnection;
import app.startup.FontRequestHolder;
import invalidation.InvalidationRuntime;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import net.draverix.ConnectionStatus;

public abstract class DatabaseHolder extends RoomDatabase {
    private final InvalidationRuntime runtime = new InvalidationRuntime();
    private CoroutineScope coroutineScope;
    private CoroutineContext transactionContext;

    public abstract FontRequestHolder createOpenDelegate();

    public abstract TableChangeTracker createTracker();

    public abstract List getAutoMigrations(LinkedHashMap autoMigrationSpecs);

    public abstract Map getTypeConverters();

    /** Room 2.7's invalidationTracker: the tracker createTracker() built. */
    public final TableChangeTracker getTableObserver() {
        return (TableChangeTracker) getInvalidationTracker();
    }

    /** Room's lambda that stores the opened database (RoomDatabase.mDatabase is protected). */
    public final void setDatabase(androidx.sqlite.db.SupportSQLiteDatabase database) {
        mDatabase = database;
    }

    public InvalidationRuntime getRuntime() {
        return runtime;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return createTracker();
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return getAutoMigrations(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    protected Map getRequiredTypeConverters() {
        return getTypeConverters();
    }

    @Override
    public void clearAllTables() {
        // Room 2.7 generates this from performClear; the app never calls it.
        throw new UnsupportedOperationException("clearAllTables");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final FontRequestHolder delegate = createOpenDelegate();
        RoomOpenHelper.Delegate roomDelegate = new RoomOpenHelper.Delegate(delegate.version) {
            @Override public void createAllTables(SupportSQLiteDatabase db) { delegate.createAllTables(new SupportConnection(db)); }
            @Override public void dropAllTables(SupportSQLiteDatabase db) { delegate.dropAllTables(new SupportConnection(db)); }
            @Override public void onPreMigrate(SupportSQLiteDatabase db) { delegate.onPreMigrate(new SupportConnection(db)); }
            @Override public void onPostMigrate(SupportSQLiteDatabase db) { delegate.dropFtsSyncTriggers(new SupportConnection(db)); }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                delegate.onCreate(new SupportConnection(db));
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                delegate.onOpen(new SupportConnection(db));
                // Room 2.6.1's tracker keeps its own state and creates the log table itself (without IF NOT
                // EXISTS), so the one the 2.7 onOpen above prepared makes way for it.
                db.execSQL("DROP TABLE IF EXISTS room_table_modification_log");
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                ConnectionStatus result = delegate.validateMigration(new SupportConnection(db));
                return new RoomOpenHelper.ValidationResult(result.connected, result.address);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, roomDelegate, delegate.identityHash, delegate.legacyIdentityHash))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * Stand-in for Room 2.7's androidx.room.util.DBUtil.performBlocking: runs block on the database's connection,
     * inside a transaction when inTransaction is set. Like Room, not on the main thread.
     */
    public final Object performBlocking(boolean isReadOnly, boolean inTransaction, Function1 block) {
        assertNotMainThread();
        SqliteConnection connection = new SupportConnection(getOpenHelper().getWritableDatabase());
        if (!inTransaction) {
            return block.invoke(connection);
        }
        beginTransaction();
        try {
            Object result = block.invoke(connection);
            setTransactionSuccessful();
            return result;
        } finally {
            endTransaction();
        }
    }

    /** Room 2.7's inCompatibilityMode: true, as Room 2.6.1 always works through a SupportSQLiteOpenHelper. */
    public final boolean inCompatibilityMode() {
        return true;
    }

    /** Room 2.7's coroutineScope: a scope over the query executor. */
    public final synchronized CoroutineScope getCoroutineScope() {
        if (coroutineScope == null) {
            coroutineScope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(getQueryExecutor()));
        }
        return coroutineScope;
    }

    /** Room 2.7's transactionContext (compatibility mode): the scope's context on the transaction executor. */
    public final synchronized CoroutineContext getTransactionContext() {
        if (transactionContext == null) {
            transactionContext = getCoroutineScope().getCoroutineContext().plus(ExecutorsKt.from(getTransactionExecutor()));
        }
        return transactionContext;
    }

    /** Room 2.7's useConnection: runs block on the connection of the transaction already open on this thread. */
    public final Object useConnection(boolean isReadOnly, Function1 block) {
        return block.invoke(new SupportConnection(getOpenHelper().getWritableDatabase()));
    }

    /** Room 2.7's internalPerform: performBlocking's work, called from the database's own context. */
    public final Object internalPerform(boolean isReadOnly, boolean inTransaction, Function1 block) {
        return performBlocking(isReadOnly, inTransaction, block);
    }
}
