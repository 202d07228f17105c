/*
 * Packs two unrelated zero-argument actions, selected by the constructor used. One scrolls the
 * content selection list back to the top. The other reports a timeout while waiting for a
 * connection from a database pool: it writes the state of both the writer and reader pools into
 * the message and then applies the pool's timeout policy.
 */
package app.category;

import android.database.SQLException;

import androidx.recyclerview.widget.RecyclerView;

import com.gallatro.zclone.ui.content.ContentSelectFragment;

import app.common.util.SqliteErrors;
import v9.Unit;
import function.ThunkFunction;
import pool.ConnectionPool;
import ka.Intrinsics;

public final class PoolTimeoutAction implements ThunkFunction {
    public final int kind;
    /**
     * For kind 0 it says whether to scroll. For kind 1, true means a reader connection was
     * requested and false a writer.
     */
    public final boolean flag;
    public final Object target;

    @Override // function.ThunkFunction
    public Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.flag) {
                    androidx.lifecycle.b1_2 binding = ((ContentSelectFragment) this.target).binding;
                    Intrinsics.checkNotNull(binding);
                    ((RecyclerView) binding.d).scrollToPosition(0);
                }
                return Unit.INSTANCE;
            default:
                String type = this.flag ? "reader" : "writer";
                StringBuilder b = new StringBuilder();
                b.append("Timed out attempting to acquire a " + type + " connection.");
                b.append("\n\n");
                b.append("Writer pool:");
                b.append('\n');
                ((ConnectionPool) this.target).writerPool.appendState(b);
                b.append("Reader pool:");
                b.append('\n');
                ((ConnectionPool) this.target).readerPool.appendState(b);
                String message = b.toString();
                try {
                    // The exception is raised and caught at once. Policy 1 rethrows it, policy 2
                    // prints its stack trace, and any other policy drops it; the last two both
                    // return Unit.
                    SqliteErrors.throwSqliteException(5, message);
                    throw null;
                } catch (SQLException e) {
                    int timeoutPolicy = ((ConnectionPool) this.target).timeoutPolicy;
                    if (timeoutPolicy != 1) {
                        if (timeoutPolicy != 2) {
                            return Unit.INSTANCE;
                        }
                        e.printStackTrace();
                        return Unit.INSTANCE;
                    }
                    throw e;
                }
        }
    }

    public PoolTimeoutAction(boolean z, ContentSelectFragment contentSelectFragment) {
        this.kind = 0;
        this.flag = z;
        this.target = contentSelectFragment;
    }

    public PoolTimeoutAction(ConnectionPool connectionPool, boolean z) {
        this.kind = 1;
        this.target = connectionPool;
        this.flag = z;
    }
}
