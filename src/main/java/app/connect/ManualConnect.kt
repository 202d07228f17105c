package app.connect

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.hotspot.service.WifiConnector
import com.gallatro.zclone.R
import com.gallatro.zclone.ui.transfer.client.ClientFragment
import connect.ScanStatus

/**
 * The bottom area of the scan screen (ClientClickListener action 2, through ClientScanJob kind 0): the
 * user joined the old phone's hotspot by hand, so the phone connects through the Wi-Fi it is on (message
 * 2007) instead of a scanned code. items are the network permissions still missing (mask 0). With none
 * missing it connects at once; otherwise the permission screen opens first, with no device pending
 * (session null, mask 0), and a granted answer connects by hand (ResumeContinuation kind 6: no device
 * and the manual flag set).
 */
fun ClientFragment.showItems(items: ArrayList<*>) {
    viewModel.step = 0
    unusedFlag = true
    if (items.isEmpty()) {
        setStatus(ScanStatus.CONNECTING, "manualConnect")
        (getScanner() as WifiConnector).handler.sendEmptyMessage(2007)
        return
    }
    viewModel.session = null
    findNavController().navigate(
        R.id.action_scan_to_permission,
        Bundle().apply {
            putString("business_role", arguments?.getString("business_role") ?: "SENDER")
            putString("network_role", arguments?.getString("network_role") ?: "HOST")
        }
    )
}
