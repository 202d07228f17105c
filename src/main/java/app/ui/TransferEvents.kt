package app.ui

import app.transfer.TransferItem
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.Channel

/**
 * The import pipeline's event stream, read by the screen that shows the imports (result or history): [ItemStarted],
 * [ProgressUpdate] and [StatusUpdate] for one entry, then [TransferFinished]. [items] are the entries in the order
 * they are shown; [smsRestored] is set once messages were imported (this app then still holds the SMS role).
 */
object TransferEvents {
    @JvmField
    val events: Channel<Any> = Channel(Channel.UNLIMITED)

    @JvmField
    val items: MutableList<TransferItem> = CopyOnWriteArrayList()

    @JvmField
    @Volatile
    var smsRestored: Boolean = false
}

/** An entry's import began. */
class ItemStarted(@JvmField val item: TransferItem)

/** An entry's import moved on (its row's progress part changes). */
class ProgressUpdate(@JvmField val item: TransferItem)

/** An entry's import ended; [TransferItem.state] tells how. */
class StatusUpdate(@JvmField val item: TransferItem)

/** Every entry was handled. */
object TransferFinished
