// Stand-in for androidx.room.RoomOpenDelegate (Room 2.7, not in 2.6.1): the generated open callbacks, run by db.DatabaseHolder through Room 2.6.1's RoomOpenHelper.
package app.startup;

import app.sqlite.SqliteConnection;
import net.draverix.ConnectionStatus;

public abstract class FontRequestHolder {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public FontRequestHolder(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void createAllTables(SqliteConnection connection);

    public abstract void dropAllTables(SqliteConnection connection);

    public abstract void onCreate(SqliteConnection connection);

    public abstract void onOpen(SqliteConnection connection);

    public abstract void onPreMigrate(SqliteConnection connection);

    /** onPostMigrate */
    public abstract void dropFtsSyncTriggers(SqliteConnection connection);

    /** onValidateSchema: ValidationResult(isValid, expectedFoundMsg). */
    public abstract ConnectionStatus validateMigration(SqliteConnection connection);
}
