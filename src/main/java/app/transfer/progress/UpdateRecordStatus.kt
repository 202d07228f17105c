/*
 * Marks transfer transferId in the database by running a SessionStatusUpdate with the current time
 * and a status of 1 for the sender or 2 for the receiver.
 */
package app.transfer.progress

import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import transfer.SessionStatusUpdate

class UpdateRecordStatus(
    private val isSender: Boolean,
    private val sessionManager: TransferSessionManager,
    private val transferId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = if (isSender) 1 else 2
        val dao = sessionManager.dao
        performSuspending(
            dao.database, false, true,
            SessionStatusUpdate(status, System.currentTimeMillis(), transferId)
        )
    }
}
