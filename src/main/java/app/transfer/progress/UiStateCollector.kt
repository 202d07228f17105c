/*
 * One FlowCollector whose behaviour, and the meaning of thisRef and extra, depend on kind: 0
 * drives the progress screen from ProgressUiState, 1 drops consecutive duplicates, 2 forwards
 * while a predicate holds, 3 captures the first match, and any other kind turns a subscriber count
 * into a single START. Kinds 2 and 3 end collection by throwing AbortFlowException; the
 * suppression lets this file reach the internal NULL and AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transfer.progress

import app.adapter.TransferSummary
import logging.Logger2
import com.gallatro.zclone.ui.transfer.progress.ProgressFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlin.jvm.internal.Ref

class UiStateCollector(
    private val thisRef: Any,
    private val kind: Int,
    private val extra: Any,
) : FlowCollector<Any?> {

    /**
     * Builds a kind-1 collector; the flow argument is ignored, holder keeps the last forwarded
     * value and downstream receives changes.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") flow: Flow<*>,
        holder: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<Any?>,
    ) : this(holder, 1, downstream)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> observeUiState(value as ProgressUiState)
            1 -> {
                // Forwards a value only when it differs from the previous one
                @Suppress("UNCHECKED_CAST")
                val holder      = thisRef as Ref.ObjectRef<Any?>
                @Suppress("UNCHECKED_CAST")
                val downstream  = extra  as FlowCollector<Any?>
                // A holder still set to NULL has seen nothing, so that value passes; later ones
                // pass only when unequal, e.g. 3, 3, 4 emits 3 then 4.
                if (holder.element === NULL || holder.element != value) {
                    holder.element = value
                    downstream.emit(value)
                }
            }
            2 -> {
                // Forwards values while the predicate holds, then stops collecting
                @Suppress("UNCHECKED_CAST")
                val predicate  = thisRef as suspend (Any?) -> Boolean
                @Suppress("UNCHECKED_CAST")
                val downstream = extra   as FlowCollector<Any?>
                // The first value failing the predicate is not forwarded and ends collection.
                if (predicate(value)) downstream.emit(value) else throw AbortFlowException(this)
            }
            3 -> {
                // Keeps the first value matching the predicate and stops collecting
                @Suppress("UNCHECKED_CAST")
                val predicate  = thisRef as suspend (Any?) -> Boolean
                @Suppress("UNCHECKED_CAST")
                val holder     = extra   as Ref.ObjectRef<Any?>
                if (predicate(value)) { holder.element = value; throw AbortFlowException(this) }
            }
            else -> emitStart((value as Number).toInt())
        }
    }

    /* Emits START once, as soon as the subscriber count becomes positive */
    suspend fun emitStart(count: Int) {
        // The BooleanRef keeps the started flag, so later positive counts emit nothing, and counts
        // of zero or less never start.
        val started = thisRef as Ref.BooleanRef
        @Suppress("UNCHECKED_CAST")
        if (count > 0 && !started.element) { started.element = true; (extra as FlowCollector<Any?>).emit(SharingCommand.START) }
    }
    suspend fun observeUiState(state: ProgressUiState) {
        val fragment = thisRef as ProgressFragment
        // Every state refreshes the item list and rewrites the summary at adapter position 0.
        Logger2.info("ProgressFragment", "observeUiState: $state"); fragment.secondItemLazy.value.updateItems(state.items)
        fragment.firstItemLazy.value.let { it.summary = TransferSummary(state.progress, state.speed, state.left, state.dataSize, state.completed); it.notifyItemChanged(0) }
        // An allDone state with no items only updates the view and never navigates.
        if (state.allDone && state.items.isNotEmpty() && !fragment.isNavigating) {
            Logger2.info("ProgressFragment", "Transfer Completed (Auto Navigate)"); fragment.sessionManager?.stop(true); delay(500); val ctx = extra as CoroutineScope
            // After the 500 ms pause, navigation is skipped if the scope's job was cancelled.
            if (ctx.coroutineContext[Job]?.isActive != false) fragment.navigateToResult("finish")
        }
    }
}
