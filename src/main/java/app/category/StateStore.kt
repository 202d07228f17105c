/*
 * Wraps one MutableStateFlow that holds either a state object or an IntArray of per-table version
 * counters, depending on the constructor used. Collectors read it through a MappingCollector in
 * case 0. Writers change it with update, which retries on contention, so concurrent callers lose
 * neither a replacement nor an increment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class StateStore(val stateFlow: MutableStateFlow<Any?>) : Flow<Any?> {

    constructor() : this(MutableStateFlow<Any?>(v0.m0_2))

    /**
     * Every counter starts at zero, for example a tableCount of 3 gives [0, 0, 0].
     */
    constructor(tableCount: Int) : this(MutableStateFlow<Any?>(IntArray(tableCount)))

    /**
     * The cast is unchecked, so this throws ClassCastException when the flow was built with the
     * table-count constructor.
     */
    fun getState(): v0.k0 = stateFlow.value as v0.k0

    override suspend fun collect(collector: FlowCollector<Any?>) {
        stateFlow.collect(MappingCollector(collector, 0))
    }

    suspend fun updateSuspend(transform: u1.d0_2) {
        stateFlow.collect(transform)
    }

    fun updateState(newState: v0.k0) {
        stateFlow.update { value ->
            // A data state is only replaced by a newer version; a final state is kept.
            when (val current = value as v0.k0) {
                is v0.d0_2 -> newState
                is v0.m0_2 -> newState
                is v0.c_2 -> {
                    // A strictly greater version wins; an equal version keeps the current state.
                    if (newState.version > current.version) newState else current
                }
                is v0.b0_2 -> current
            }
        }
    }

    /**
     * For example, [0, 0, 0] with tableIds {0, 2} becomes [1, 0, 1]. Ids outside the array's range
     * are ignored. An empty set skips the update, so no fresh array is published.
     */
    fun incrementTableVersions(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            stateFlow.update { current ->
                (current as IntArray).mapIndexed { index, version ->
                    if (index in tableIds) version + 1 else version
                }.toIntArray()
            }
        }
    }
}
