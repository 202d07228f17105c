/*
 * Handles a lost connection on the progress screen: unless the fragment is already navigating or
 * the UI state reports allDone, it may log a quit or unknown-reason warning, waits two seconds,
 * then opens the result screen with "disconnect".
 */
package app.transfer.progress

import logging.Logger2
import com.gallatro.zclone.R
import com.gallatro.zclone.ui.transfer.progress.ProgressFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DisconnectTimeout(
    private val fragment: ProgressFragment,
    private val notifyUser: Boolean,
    private val quitApp: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isNavigating || (fragment.transferViewModel().uiState.value as ProgressUiState).allDone) return
        if (notifyUser) {
            val msgRes = if (quitApp) R.string.progress_disconnect_quit
                         else         R.string.progress_disconnect_unknown
            Logger2.warn("ProgressFragment", fragment.getString(msgRes))
        }
        delay(2000)
        // Checked again because the transfer may finish or navigation may begin during the delay.
        if (fragment.isNavigating || (fragment.transferViewModel().uiState.value as ProgressUiState).allDone) return
        fragment.navigateToResult("disconnect")
    }
}
