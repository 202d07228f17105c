package app.transfer

import android.content.Context
import android.os.PowerManager
import com.gallatro.zclone.R
import com.gallatro.zclone.ui.transfer.TransferFragment
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import kotlin.coroutines.Continuation

/**
 * TransferFragment's coroutine steps, told apart by kind: 0 moves a connected client from the scan
 * screen to the progress screen (on the main thread), 1 lets the device sleep again when the
 * transfer screen goes, and any other kind keeps the CPU awake while the transfer screen is shown.
 * The continuation argument is the one the callers pass (always null); the coroutine supplies its own.
 */
class TransferSuspendTask(
    private val fragment: TransferFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> showProgress()
            1 -> releaseWakeLock()
            else -> acquireWakeLock()
        }
    }

    private fun showProgress() {
        if (!fragment.isAdded) {
            return
        }
        val navController = fragment.innerNavController
        // Only the scan screen moves on; a second "connected" event finds progress already shown.
        if (navController.currentDestination?.id != R.id.clientFragment) {
            return
        }
        navController.navigate(R.id.progressFragment, fragment.getRoleArguments())
    }

    private fun acquireWakeLock() {
        val context = fragment.context?.applicationContext ?: return
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        val lock = fragment.wakeLock
            ?: powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "zclone:transfer").also {
                it.setReferenceCounted(false)
                fragment.wakeLock = it
            }
        if (!lock.isHeld) {
            lock.acquire()
            Logger2.info("TransferFragment", "wake lock acquired")
        }
    }

    private fun releaseWakeLock() {
        val lock = fragment.wakeLock ?: return
        fragment.wakeLock = null
        if (lock.isHeld) {
            lock.release()
            Logger2.info("TransferFragment", "wake lock released")
        }
    }
}
