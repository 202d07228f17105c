package app.connect

import com.sollera.qrcode.QRScanView
import com.gallatro.zclone.ui.transfer.client.ClientFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.common.util.AppUtils
import kotlin.coroutines.Continuation

class ClientScanJob(
    private val fragment: ClientFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
    private val kind: Int = 0
) : suspend (CoroutineScope) -> Unit {

    // The callers launch it with a kind: 0 loads and shows items, 1 restarts the scan job after
    // a second, 2 resumes scanning after half a second, any other kind stops the scan.
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> scanAndShow()
            1 -> waitThenRestartScan()
            2 -> waitThenResumeScan()
            else -> waitThenStopScan()
        }
    }

    suspend fun scanAndShow() {
        val items = AppUtils.getPermissionItems(fragment.requireContext(), 0)
        // Items load on the caller's dispatcher. Only showing them switches to Main.
        withContext(Dispatchers.Main) {
            fragment.showItems(items)
        }
    }

    suspend fun waitThenRestartScan() {
        delay(1000)
        // The view may be gone after the delay, so the restart is skipped then.
        if (!fragment.isViewReleased) {
            fragment.restartScanJob()
        }
    }

    suspend fun waitThenResumeScan() {
        delay(500)
        if (!fragment.isViewReleased) {
            (fragment.viewBinding!!.scanView as QRScanView).resumeScan()
        }
    }

    suspend fun waitThenStopScan() {
        delay(500)
        // Unlike restart and resume, stopping always switches to Main first.
        withContext(Dispatchers.Main) {
            fragment.stopScan()
        }
    }
}
