/*
 * Creates the history rows for a new transfer: it inserts a TransferSession stamped with the
 * current time, stores the returned row id in sessionManager.transferId, then inserts one
 * TransferDetail per download item with its type key and totalCount.
 */
package app.transfer.progress

import androidx.room.util.performSuspending
import model.DownloadItem
import app.transfer2.TransferDbWriter
import kotlinx.coroutines.CoroutineScope
import transfer.TransferDetail
import transfer.TransferSession

class SaveTransferRecords(
    private val isSender: Boolean,
    private val deviceName: String,
    private val sessionManager: TransferSessionManager,
    private val fileItems: List<DownloadItem>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session = TransferSession(0L, isSender, deviceName, System.currentTimeMillis(), 0L, 0, "")
        val dao = sessionManager.dao
        sessionManager.transferId = (performSuspending(dao.database, false, true, TransferDbWriter(dao, 4, session)) as Number).toLong()
        // Must run after the session insert, since each detail reads the transferId set just
        // above; an empty fileItems list passes an empty list to the writer.
        val details = fileItems.map { TransferDetail(0L, sessionManager.transferId, it.type.key, it.totalCount, 0, 0, false, "") }
        val dao2 = sessionManager.dao
        performSuspending(dao2.database, false, true, TransferDbWriter(dao2, 5, details))
    }
}
