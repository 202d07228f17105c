/*
 * Sets the status and endTime of one transfer_session row, found by sessionId, when invoked with a
 * SqliteConnection. The three values are fixed at construction, so the update can be passed around
 * as a function and run later.
 */
package transfer;

import kotlin.Unit;
import functions.LambdaFunction;
import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;

public final class SessionStatusUpdate implements LambdaFunction {
    public final int status;
    public final long endTime;
    public final long sessionId;

    public SessionStatusUpdate(int status, long endTime, long sessionId) {
        this.status = status;
        this.endTime = endTime;
        this.sessionId = sessionId;
    }

    @Override // functions.LambdaFunction
    public final Object invoke(Object obj) {
        int status = this.status;
        long endTime = this.endTime;
        long sessionId = this.sessionId;
        // The argument must be a SqliteConnection, or the cast throws before any statement is
        // prepared.
        SqliteStatement prepare = ((SqliteConnection) obj).prepare("UPDATE transfer_session SET status = ?, endTime = ? WHERE sessionId = ?");
        try {
            prepare.bindLong(1, status);
            prepare.bindLong(2, endTime);
            prepare.bindLong(3, sessionId);
            // Calling hasRow once steps the UPDATE and runs it; its result is ignored, a sessionId
            // that matches no row changes nothing, and the finally closes the statement even if a
            // bind throws.
            prepare.hasRow();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }
}
