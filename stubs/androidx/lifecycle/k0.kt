// Stand-in for the coroutine kotlinx.coroutines.flow.FlowKt__ShareKt.launchSharing starts for stateIn/shareIn (private in the library): the same steps over the public API; kind 2 is Room 2.7's InvalidationTracker.createFlow block.
package androidx.lifecycle

import androidx.room.InvalidationTracker
import app.flow.SharingStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import support.TableTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class k0 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val initialValue: Any?,
) : suspend (CoroutineScope) -> Unit {
    constructor(
        started: SharingStarted,
        upstream: Flow<Any?>,
        shared: MutableSharedFlow<Any?>,
        initialValue: Any?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(0, started, upstream, shared, initialValue)

    /**
     * Kind 2: Room 2.7's InvalidationTracker.createFlow body (callbackFlow), here over Room 2.6.1's tracker: sends
     * every resolved table name at once, then each set of invalidated tables, until the collector leaves.
     */
    constructor(
        tracker: TableTracker,
        tableIds: IntArray,
        tableNames: Array<String>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, tracker, tableIds, tableNames, null)

    private val started get() = first as SharingStarted
    @Suppress("UNCHECKED_CAST")
    private val upstream get() = second as Flow<Any?>
    @Suppress("UNCHECKED_CAST")
    private val shared get() = third as MutableSharedFlow<Any?>

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) {
            @Suppress("UNCHECKED_CAST")
            val producer = scope as ProducerScope<Set<String>>
            val tables = third as Array<String>
            val tracker = (first as TableTracker).tracker
            val observer = object : InvalidationTracker.Observer(tables) {
                override fun onInvalidated(tables: Set<String>) {
                    producer.trySend(tables)
                }
            }
            tracker.addObserver(observer)
            producer.send(tables.toSet())
            producer.awaitClose { tracker.removeObserver(observer) }
            return
        }
        val started = started
        val start = if (started is SharingStart) started.target else started
        when {
            start === SharingStarted.Eagerly -> upstream.collect(shared)
            start === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> start.command(shared.subscriptionCount).distinctUntilChanged().collectLatest {
                when (it) {
                    SharingCommand.START -> upstream.collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.tryEmit(initialValue)
                }
            }
        }
    }
}
