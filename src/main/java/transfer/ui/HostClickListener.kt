/*
 * Handles clicks on the host screen by kind. Kind 0 acts as a back press. Any other kind retries
 * the hotspot setup, but only when the clicked view's tag names a failure state. The retry runs
 * HostRestartJob on the IO dispatcher.
 */
package transfer.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gallatro.zclone.ui.transfer.host.HostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HostClickListener(
    private val host: HostFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = host.activity
                // When the fragment has no activity, the safe calls skip the back press without
                // any error.
                val dispatcher = activity?.onBackPressedDispatcher
                dispatcher?.onBackPressed()
            }
            else -> {
                // The tag must be a String, or this cast throws.
                val tag = view.tag as String
                // Retry only for the failure states kept in the view's tag
                if (listOf("hotspot_failed", "server_failed", "hotspot_timeout").contains(tag)) {
                    // The job is bound to the view's lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed.
                    host.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        HostRestartJob(host).invokeSuspend()
                    }
                }
            }
        }
    }
}
