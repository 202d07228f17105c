package app.transfer.progress

import androidx.room.util.performSuspending
import content.ItemType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import transfer.TransferSqlAction

/**
 * The record coroutine of TransferSessionManager.onItemType: marks the session's detail row of that item type as
 * imported (kind 0, the only one its caller builds).
 */
class Category(
    private val sessionManager: TransferSessionManager,
    private val transferId: Long,
    private val itemType: ItemType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = sessionManager.dao
        performSuspending(dao.database, false, true, TransferSqlAction(1, transferId, itemType.key))
    }
}
