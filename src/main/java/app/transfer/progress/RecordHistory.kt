/*
 * Records one transferred item's outcome: it first runs a counter action for transfer uniqueId,
 * then, for FileItems of the app, contact, SMS, calendar or call-log types, inserts a detailed
 * TransferItem row.
 */
package app.transfer.progress

import androidx.room.util.performSuspending
import app.item.AppInfoRecord
import content.ItemType
import clone.event.UiEvent
import app.download.FileItem
import app.download.MediaItem
import app.transfer2.TransferDbWriter
import kotlinx.coroutines.CoroutineScope
import transfer.TransferItem
import transfer.TransferSqlAction

class RecordHistory(
    private val success: Boolean,
    private val sessionManager: TransferSessionManager,
    private val category: ItemType?,
    private val uniqueId: Long,
    private val currentTask: UiEvent,
    private val item: MediaItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao  = sessionManager.dao
        // A failed item adds to failCount under currentTask's type; a successful one adds to
        // successCount under category, which must be non-null or !! throws.
        if (!success) {
            val catName = currentTask.itemType.key
            // Action code 2 is keyed by the task's own item type, so category may be null on this
            // path.
            performSuspending(dao.database, false, true, TransferSqlAction(2, uniqueId, catName))
        } else {
            val name = category!!.key
            when (category) {
                // These four categories use action code 3; every other category falls through to
                // code 4.
                ItemType.CONTACT, ItemType.SMS, ItemType.CALL_LOG, ItemType.CALENDAR ->
                    performSuspending(dao.database, false, true, TransferSqlAction(3, uniqueId, name))
                else -> performSuspending(dao.database, false, true, TransferSqlAction(4, uniqueId, name))
            }
        }
        // Store detailed transfer item list for specific media types
        val type = currentTask.itemType
        // This check uses currentTask's type, not category, so the two may disagree for a
        // successful item.
        if (item is FileItem &&
            (type == ItemType.APP || type == ItemType.CONTACT || type == ItemType.SMS ||
             type == ItemType.CALENDAR || type == ItemType.CALL_LOG)) {
            // Package name and version code come only from an AppInfoRecord; any other FileItem
            // gets an empty package, no split flag and version 0L.
            val isApk      = item is AppInfoRecord
            val isSplitApk = if (isApk) (item as AppInfoRecord).isSplitApk() else false
            val packId     = if (isApk) (item as AppInfoRecord).packageName  else ""
            val versionCode = if (isApk) (item as AppInfoRecord).versionCode  else 0L
            val q          = item as FileItem
            // A missing path becomes an empty string and a missing name becomes "Unknown".
            val dirPath    = q.path ?: ""
            val fName      = q.name ?: "Unknown"
            val size       = q.size
            val pkg        = packId ?: ""
            // Id 0L goes in for the new row, and the success flag is stored per item.
            val detail = TransferItem(
                0L,
                uniqueId,
                type.key,
                fName,
                dirPath,
                size,
                success,
                pkg,
                isSplitApk,
                versionCode,
                "",
            )
            performSuspending(dao.database, false, true, TransferDbWriter(dao, 6, detail))
        }
    }
}
