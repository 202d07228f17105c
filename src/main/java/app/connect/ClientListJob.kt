/*
 * Gets the permission items for the client fragment, up to the limit, then passes them with the
 * target and limit to startScan on the main thread. invoke only forwards to invokeSuspend, so both
 * entry points run the same two steps in order.
 */
package app.connect

import com.gallatro.zclone.ui.transfer.client.ClientFragment
import app.common.util.AppUtils
import androidx.lifecycle.startScan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.PasswordState
import kotlin.coroutines.Continuation

class ClientListJob(
    private val fragment: ClientFragment,
    private val limit: Int,
    private val target: PasswordState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    // The scan-result handler launches it once a code is read.
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val items = AppUtils.getPermissionItems(fragment.requireContext(), limit)
        // startScan acts on the fragment, so it runs on Dispatchers.Main. The item lookup above
        // stays on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            fragment.startScan(items, target, limit)
        }
    }
}
