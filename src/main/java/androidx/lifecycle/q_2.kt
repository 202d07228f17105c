package androidx.lifecycle

import android.view.View
import com.gallatro.zclone.ui.transfer.host.HostFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import transfer.ui.HostClickListener

/**
 * A merged coroutine block whose work is chosen by [kind]; [first] and [second] hold what it needs
 * ([continuation] is the unused slot of the compiled lambda). Kind 4: the host screen failed to
 * start its hotspot; the retry button is shown, tagged with the failure reason ([second]), which
 * HostClickListener reads to decide on a restart.
 */
class q_2(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            4 -> {
                val fragment = first as HostFragment
                val binding = fragment.binding ?: return
                binding.retryButton.tag = second as String
                binding.retryButton.setOnClickListener(HostClickListener(fragment, 1))
                binding.retryButton.visibility = View.VISIBLE
            }
            else -> throw IllegalArgumentException("unknown block kind $kind")
        }
    }
}
