/*
 * Reads transfer_detail rows into lists the caller supplies, and keeps the database plus three
 * insert adapters for sessions, details and items. loadDetailsForSessions takes a LongKeyedArray
 * whose keys are session ids and whose values are ArrayLists. It builds one IN query for at most
 * 999 keys and appends each returned TransferDetail to the list stored under that row's sessionId.
 * Larger maps are split, and the method calls itself once per batch.
 */
package transfer;

import com.gallatro.zclone.data.history.AppDatabase_Impl;

import java.util.ArrayList;

import ka.Intrinsics;
import collection.LongKeyedArray;
import app.sqlite.SqliteConnection;
import app.sqlite.SqliteStatement;

public final class TransferDaoImpl {
    public final AppDatabase_Impl database;
    public final TransferInsertAdapter sessionAdapter;
    public final TransferInsertAdapter detailAdapter;
    public final TransferInsertAdapter itemAdapter;

    public TransferDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        // Kinds 0, 1 and 2 select session, detail and item binding in TransferInsertAdapter.p.
        this.sessionAdapter = new TransferInsertAdapter(0);
        this.detailAdapter = new TransferInsertAdapter(1);
        this.itemAdapter = new TransferInsertAdapter(2);
    }

    public final void loadDetailsForSessions(SqliteConnection connection, LongKeyedArray detailsBySession) throws Exception {
        // An empty map issues no query, which also avoids building an invalid "IN ()" clause.
        if (detailsBySession.size() == 0) {
            return;
        }
        // Larger key sets are queried in batches of at most 999 keys
        if (detailsBySession.size() > 999) {
            // For 2,500 keys the recursive calls get 999, 999 and then 502 keys, and the partial
            // batch is flushed after the loop. No batch exceeds 999 keys, so each recursive call
            // takes the single-query path. The batch object is reused and is cleared after each
            // full flush.
            LongKeyedArray batch = new LongKeyedArray(999);
            int size = detailsBySession.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(detailsBySession.keyAt(index), detailsBySession.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadDetailsForSessions(connection, batch);
                    batch.clear();
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadDetailsForSessions(connection, batch);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `detailId`,`sessionId`,`contentType`,`totalCount`,`successCount`,`failCount`,`isImported`,`extraData` FROM `transfer_detail` WHERE `sessionId` IN (");
        int count = detailsBySession.size();
        // Builds one placeholder per key, joined by commas, e.g. 3 keys give "IN (?,?,?)"; the
        // bind loop below binds exactly size() values to match.
        for (int i = 0; i < count; i++) {
            sb.append("?");
            if (i < count - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        SqliteStatement prepare = connection.prepare(sb.toString());
        // SQLite bind positions start at 1.
        int argIndex = 1;
        for (int i = 0; i < detailsBySession.size(); i++) {
            prepare.bindLong(argIndex, detailsBySession.keyAt(i));
            argIndex++;
        }
        try {
            Intrinsics.checkNotNullParameter(prepare, "stmt");
            int sessionIdIndex = com.bumptech.glide.c_2.j(prepare, "sessionId");
            // When c_2.j returns -1, no rows are read, and the finally still closes the statement.
            if (sessionIdIndex == -1) {
                return;
            }
            while (prepare.hasRow()) {
                // Rows whose sessionId has no entry in the map are skipped. Values are read by
                // position 0–7 in the SELECT's column order, and any nonzero isImported becomes
                // true.
                ArrayList arrayList = (ArrayList) detailsBySession.get(prepare.getLong(sessionIdIndex));
                if (arrayList != null) {
                    arrayList.add(new TransferDetail(prepare.getLong(0), prepare.getLong(1), prepare.isNull(2) ? null : prepare.getText(2), (int) prepare.getLong(3), (int) prepare.getLong(4), (int) prepare.getLong(5), ((int) prepare.getLong(6)) != 0, prepare.isNull(7) ? null : prepare.getText(7)));
                }
            }
        } finally {
            prepare.close();
        }
    }
}
