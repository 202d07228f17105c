package channels

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.provider.CallLog
import android.provider.Telephony
import app.transfer.TransferItem
import app.ui.ItemStarted
import app.ui.ProgressUpdate
import app.ui.StatusUpdate
import app.ui.TransferEvents
import app.ui.TransferFinished
import content.ItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import model.CalendarEvent
import model.CallLogRecord
import model.DownloadItem
import model.SmsRecord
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
            // Skipped: the row goes back to waiting, the entry stays unimported.
            item.status = 0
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

    /** The pipeline's entry for item's type (the history tables key it by the type). */
    private fun entryFor(item: DownloadItem): TransferItem {
        val key = item.itemType.key
        TransferEvents.items.firstOrNull { it.meta.id == key }?.let { return it }
        val entry = TransferItem(transfer.model.TransferItem(JSONObject().put("id", key)))
        TransferEvents.items.add(entry)
        return entry
    }

    /** Writes the received records of item into their providers, counting them in importProgress. */
    private suspend fun restore(context: Context, item: DownloadItem, entry: TransferItem) {
        val records = item.entries ?: emptyList<Any?>()
        item.importTotal = records.size
        item.importProgress = 0
        val resolver = context.contentResolver
        val calendarId by lazy { firstCalendarId(context) }
        for (record in records) {
            try {
                when (record) {
                    is SmsRecord -> resolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
                        put(Telephony.Sms.ADDRESS, record.address)
                        put(Telephony.Sms.BODY, record.body)
                        put(Telephony.Sms.DATE, record.date)
                        put(Telephony.Sms.DATE_SENT, record.dateSent)
                        put(Telephony.Sms.TYPE, record.type)
                        put(Telephony.Sms.READ, record.read)
                        put(Telephony.Sms.STATUS, record.status)
                    })
                    is CallLogRecord -> resolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
                        put(CallLog.Calls.NUMBER, record.number)
                        put(CallLog.Calls.DATE, record.date)
                        put(CallLog.Calls.DURATION, record.duration)
                        put(CallLog.Calls.TYPE, record.type)
                        put(CallLog.Calls.CACHED_NAME, record.name)
                    })
                    is CalendarEvent -> calendarId?.let { id ->
                        resolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                            put(CalendarContract.Events.CALENDAR_ID, id)
                            put(CalendarContract.Events.TITLE, record.title)
                            put(CalendarContract.Events.DESCRIPTION, record.description)
                            put(CalendarContract.Events.EVENT_LOCATION, record.location)
                            put(CalendarContract.Events.DTSTART, record.startTime)
                            put(CalendarContract.Events.DTEND, record.endTime)
                            put(CalendarContract.Events.EVENT_TIMEZONE, record.timeZone)
                            put(CalendarContract.Events.ALL_DAY, record.allDay)
                            put(CalendarContract.Events.RRULE, record.rrule)
                        })
                    }
                }
            } catch (e: RuntimeException) {
                // A record the provider refuses is left out; the others still go in.
            }
            item.importProgress++
            TransferEvents.events.send(ProgressUpdate(entry))
        }
    }

    private fun firstCalendarId(context: Context): Long? =
        try {
            context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID), null, null, null)?.use {
                if (it.moveToFirst()) it.getLong(0) else null
            }
        } catch (e: RuntimeException) {
            null
        }
}
