/*
 * Runs one of two loops chosen by kind: 0 collects the view model's UI state into a kind-0
 * UiStateCollector, and any other value sends ProgressMessage("mr") to the resolved session every
 * 1.5 seconds until connectStarted is set or the job stops.
 */
package app.transfer.progress

import message.ProgressMessage
import logging.Logger2
import com.gallatro.zclone.ui.transfer.progress.ProgressFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ProgressFlowWatcher(private val fragment: ProgressFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.transferViewModel().uiState.collect(UiStateCollector(fragment, 0, scope))
            else -> {
                // Receiver Handshake Loop
                while (scope.coroutineContext[Job]?.isActive != false && !fragment.connectStarted.get()) {
                    // If no connection info resolves, this round sends nothing and only waits; a
                    // scope with no Job counts as active.
                    fragment.resolveConnectionInfo()?.let { session ->
                        Logger2.debug("ProgressFragment", "Receiver Handshake: MSG_TYPE_READY -> ${session.id}")
                        fragment.sendMessage(ProgressMessage("mr"), session.id)
                    }
                    delay(1500)
                }
            }
        }
    }
}
