package channels

import android.content.Context
import app.download.FileItem
import app.media2.CloneDataHelper
import app.transfer.TransferItem
import app.ui.ProgressReporter
import app.ui.ItemStarted
import app.ui.ProgressUpdate
import app.ui.StatusUpdate
import app.ui.TransferEvents
import app.ui.TransferFinished
import content.ItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import model.DownloadItem
import org.json.JSONObject

/**
 * The result screen's import queue: rows handed to [submit] are imported (or skipped) one at a time, in the order
 * they came, on [scope]; each step is told through [TransferEvents] ([ItemStarted], [ProgressUpdate],
 * [StatusUpdate], and [TransferFinished] once nothing is left to wait for).
 */
class ResultChannel(private val scope: CoroutineScope) {
    private class Request(val context: Context?, val item: DownloadItem)

    private val requests = Channel<Request>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (request in requests) {
                handle(request)
            }
        }
    }

    /** Queues item: imported into the providers of [context], or skipped when [context] is null. */
    fun submit(context: Context?, item: DownloadItem) {
        requests.trySend(Request(context, item))
    }

    private suspend fun handle(request: Request) {
        val item = request.item
        val entry = entryFor(item)
        if (request.context == null) {
            // Skipped: the row needs authorization again (status 3), the entry stays unimported.
            item.status = 3
            TransferEvents.events.send(StatusUpdate(entry))
        } else {
            item.status = 1
            TransferEvents.events.send(ItemStarted(entry))
            restore(request.context, item, entry)
            item.status = 2
            entry.state = 2
            if (item.itemType == ItemType.SMS) {
                TransferEvents.smsRestored = true
            }
            TransferEvents.events.send(StatusUpdate(entry))
        }
        if (requests.isEmpty && app.ui.TransferState.sortedItems.none { it.status == 1 || it.status == 3 }) {
            TransferEvents.events.send(TransferFinished)
        }
    }

    /** The result screen's rows: the pipeline's entries are theirs, in the same order (events are shown by position). */
    fun showRows(rows: List<DownloadItem>) {
        TransferEvents.items.clear()
        rows.forEach { entryFor(it) }
    }

    /** The pipeline's entry for item's type (the history tables key it by the type). */
    private fun entryFor(item: DownloadItem): TransferItem {
        val key = item.itemType.key
        TransferEvents.items.firstOrNull { it.meta.id == key }?.let { return it }
        val entry = TransferItem(transfer.model.TransferItem(JSONObject().put("id", key)))
        TransferEvents.items.add(entry)
        return entry
    }

    /**
     * Restores the received backup files of item (each entry's local copy) through [CloneDataHelper]'s restore of
     * its type, counting them in importProgress.
     */
    private fun restore(context: Context, item: DownloadItem, entry: TransferItem) {
        item.importTotal = 0
        item.importProgress = 0
        val reporter = ProgressReporter { done, total ->
            item.importProgress = done
            if (total > 0) item.importTotal = total
            TransferEvents.events.trySend(ProgressUpdate(entry))
        }
        for (file in item.entries ?: emptyList<Any?>()) {
            val path = (file as? FileItem)?.path ?: continue
            try {
                when (item.itemType) {
                    ItemType.CONTACT -> CloneDataHelper.restoreContacts(context, path, reporter)
                    ItemType.SMS -> CloneDataHelper.restoreSms(context, path, reporter)
                    ItemType.CALL_LOG -> CloneDataHelper.restoreCallLog(context, path, reporter)
                    ItemType.CALENDAR -> CloneDataHelper.restoreCalendar(context, path, reporter)
                    else -> Unit
                }
            } catch (e: RuntimeException) {
                // A file the restore fails on is left out; the others still go in.
            }
        }
    }
}
