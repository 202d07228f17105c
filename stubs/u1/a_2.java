// Stand-in for androidx.room.DatabaseConfiguration: wraps it (the callers only name the type).
package u1;

import androidx.room.DatabaseConfiguration;

public final class a_2 {
    public final DatabaseConfiguration configuration;

    public a_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
    }
}
