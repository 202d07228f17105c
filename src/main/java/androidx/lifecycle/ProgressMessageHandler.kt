/*
 * Handles incoming transfer progress messages and runs work only while a lifecycle is started.
 * runWhileStarted suspends until the lifecycle is destroyed, launching the block on each start and
 * cancelling it on each stop. handleProgressMessage dispatches on the message type string. On the
 * sender side it starts sending or updates item sizes and counts in the fragment's view model,
 * then publishes progress. On the receiver side it starts receiving once or records per-type
 * counts, and startReceiverIfNeeded uses the fragment's connectStarted flag to launch receiving at
 * most once.
 */
package androidx.lifecycle

import com.gallatro.zclone.ui.transfer.progress.ProgressFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import content.ItemType
import message.ProgressMessage
import org.json.JSONObject
import app.transfer.progress.ProgressViewModel
import kotlin.coroutines.resume

/**
 * Returns at once if the lifecycle is already destroyed, because no ON_DESTROY would ever arrive
 * to resume the wait below.
 */
internal suspend fun runWhileStarted(lifecycle: Lifecycle, owner: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        // Resumes only on ON_DESTROY; if the caller is cancelled first, the finally block still
        // runs the same cleanup.
        suspendCancellableCoroutine<Unit> { continuation ->
            val startEvent = Lifecycle.Event.ON_START
            val stopEvent = Lifecycle.Event.ON_STOP
            val mutex = Mutex()
            val eventObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    // Each ON_START replaces launchedJob, and the mutex makes a new run wait until
                    // a cancelled earlier run has left the block, so two runs of the block never
                    // overlap.
                    startEvent -> launchedJob = owner.launch { mutex.withLock { block() } }
                    stopEvent -> {
                        launchedJob?.cancel()
                        launchedJob = null
                    }
                    Lifecycle.Event.ON_DESTROY -> continuation.resume(Unit)
                    else -> Unit
                }
            }
            observer = eventObserver
            // addObserver replays events up to the current state, so an already started lifecycle
            // delivers ON_START here and launches the block immediately.
            lifecycle.addObserver(eventObserver)
        }
    } finally {
        // Cancels any running block and detaches the observer, both after destroy and on
        // cancellation.
        launchedJob?.cancel()
        observer?.let { lifecycle.removeObserver(it) }
    }
}

internal suspend fun handleProgressMessage(msg: ProgressMessage, fragment: ProgressFragment, json: JSONObject?) {
    // Messages without a type are ignored.
    val messageType = msg.type ?: return
    when (messageType) {
        "mr" -> {
            // Only the sender acts on the ready message, and only when connection info exists and
            // there is at least one item.
            if (!fragment.isSender()) {
                return
            }
            Logger2.debug("ProgressFragment", "onMessage........MSG_TYPE_READY")
            val connectionInfo = fragment.resolveConnectionInfo()
            val currentItems = fragment.transferViewModel()
            val items = currentItems.uiState.value.items
            if (connectionInfo != null && !items.isEmpty()) {
                delay(100L)
                fragment.startSending(items, connectionInfo)
            }
        }
        "mds" -> {
            // Only the receiver reacts to the data-sent message.
            if (fragment.isSender()) {
                return
            }
            Logger2.debug("ProgressFragment", "onMessage........MSG_TYPE_DATA_SENT")
            delay(100L)
            startReceiverIfNeeded(fragment)
        }
        "msp" -> {
            if (!fragment.isSender() || json == null) {
                return
            }
            val itemType = ItemType.fromKey(json.optString("type"))
            val size = json.optLong("size")
            val viewModel = fragment.transferViewModel()
            // An unrecognised type key throws NullPointerException here, ending the handler before
            // any item changes.
            itemType!!
            val mutableItems = viewModel.items
            val i = mutableItems.indexOfFirst { it.type == itemType }
            if (i == -1) {
                return
            }
            // The matching item is replaced by an updated copy rather than changed in place, and
            // progress is published only after the list holds it.
            val itemCopy = mutableItems.get(i).copy()
            itemCopy.updateSize(size)
            mutableItems.set(i, itemCopy)
            viewModel.publishProgress()
        }
        "mcc" -> {
            if (!fragment.isSender() || json == null) {
                return
            }
            val itemType = ItemType.fromKey(json.optString("type"))
            val result = json.optBoolean("result")
            // A missing size becomes -1, so the size is updated only for positive values.
            val size = json.optLong("size", -1L)
            val viewModel = fragment.transferViewModel()
            itemType!!
            val items = viewModel.items
            val i2 = items.indexOfFirst { it.type == itemType }
            if (i2 == -1) {
                return
            }
            val item = items.get(i2).copy()
            // Success raises completedCount but never past totalCount. Failure is clamped after
            // incrementing: with totalCount 3 and failedCount 3, it goes to 4 and back to 3.
            if (result) {
                if (size > 0L) {
                    item.updateSize(size)
                }
                if (item.completedCount < item.totalCount) {
                    item.completedCount++
                }
            } else {
                item.failedCount++
                if (item.failedCount > item.totalCount) {
                    item.failedCount = item.totalCount
                }
            }
            // The item result is reported before the copy is stored back into the list.
            ProgressViewModel.reportItemResult(item, result, true)
            items.set(i2, item)
            viewModel.publishProgress()
        }
        "mdc" -> {
            if (fragment.isSender() || json == null) {
                return
            }
            Logger2.debug("ProgressFragment", "onMessage........MSG_TYPE_CONTACT_COUNT")
            val typeKey = json.optString("type")
            val count = json.optInt("count")
            val itemType = ItemType.fromKey(typeKey)
            Logger2.debug("ProgressFragment", "Recv Count: $itemType = $count")
            val viewModel = fragment.transferViewModel()
            itemType!!
            // The count is stored even when no item matches or the count is 0. Only a positive
            // count updates the matching item, and it does so in place.
            viewModel.typeCounts.put(itemType, count)
            val item = viewModel.items.firstOrNull { it.type == itemType }
            if (item != null && count > 0) {
                item.totalCount = count
                viewModel.publishProgress()
            }
        }
    }
}

internal suspend fun startReceiverIfNeeded(fragment: ProgressFragment) {
    // loadJob is cancelled on every call, including repeated ones.
    fragment.loadJob?.cancel()
    // Only the first caller flips the flag from false to true. The flag stays true even when
    // connection info is null, so later calls never retry.
    if (!fragment.connectStarted.compareAndSet(false, true)) {
        Logger2.debug("ProgressFragment", "Receiver: Already started, ignoring.")
    } else {
        val connectionInfo = fragment.resolveConnectionInfo()
        if (connectionInfo != null) {
            // Receiving runs on the IO dispatcher inside lifecycleScope, so it is cancelled when
            // the fragment's lifecycle is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.receiveData(connectionInfo)
            }
        }
    }
}

// No element can be processed: a non-null one fails its cast and a null one fails on use,
// so only an empty list hands the value back unchanged.
internal fun collectChecked(value: Any?, iterable: List<*>, collection: ArrayList<*>): Any? {
    for (itemOrNull in iterable) {
        if (itemOrNull != null) {
            throw ClassCastException()
        }
        throw NullPointerException()
    }
    return value
}
