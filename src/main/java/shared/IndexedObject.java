package shared;

import android.content.Context;

import androidx.room.Room;

import com.gallatro.zclone.data.history.AppDatabase;

/**
 * Singleton companions that R8 merged into one class; kind tells which one an instance is.
 * Kind 15 is AppDatabase's companion, which opens the one history database of the process.
 */
public final class IndexedObject {
    /** File name of the history database under the app's databases folder. */
    public static final String HISTORY_DATABASE_NAME = "transfer_history.db";

    public final int kind;

    public IndexedObject(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 15: the process-wide AppDatabase, built on first use from the application context and kept in
     * AppDatabase.instance; the check under the lock makes sure only one is built.
     */
    public AppDatabase getInstance(Context context) {
        AppDatabase database = AppDatabase.instance;
        if (database != null) {
            return database;
        }
        synchronized (this) {
            database = AppDatabase.instance;
            if (database == null) {
                database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, HISTORY_DATABASE_NAME).build();
                AppDatabase.instance = database;
            }
            return database;
        }
    }
}
