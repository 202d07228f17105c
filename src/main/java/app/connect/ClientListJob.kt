package app.connect

import com.gallatro.zclone.ui.transfer.client.ClientFragment
import app.common.util.AppUtils
import androidx.lifecycle.startScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.PasswordState

class ClientListJob(
    private val fragment: ClientFragment,
    private val limit: Int,
    private val target: PasswordState
) {

    suspend fun invokeSuspend() {
        // The same limit drives both the load and showItems. The scan job passes 0.
        val items = AppUtils.getPermissionItems(fragment.requireContext(), limit)
        withContext(Dispatchers.Main) {
            fragment.startScan(items, target, limit)
        }
    }
}
