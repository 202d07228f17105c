package app.connect

import com.sollera.qrcode.QRScanView
import com.gallatro.zclone.ui.transfer.client.ClientFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.common.util.AppUtils

class ClientScanJob(private val fragment: ClientFragment) {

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
