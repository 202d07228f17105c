/*
 * Runs one of three coroutine bodies for HistoryFragment, chosen by kind in invoke: a short delay
 * that ends the swipe-refresh animation, or a loop tied to the fragment's view lifecycle. Inside
 * that loop it either pushes transfer-state lists from the view model into the progress bar, empty
 * view and adapter, or runs a ResumeContinuation of kind 2 with a null argument.
 */
package app.history

import android.view.View
import androidx.lifecycle.Lifecycle
import app.category.ResumeContinuation
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class RefreshCoroutine(private val fragment: HistoryFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    /** The launch form HistoryFragment uses: kind 0 refresh, 1 transfer state, 2 request id. */
    constructor(fragment: HistoryFragment, completion: Continuation<*>?, kind: Int) : this(fragment, kind)

    /**
     * Any kind other than 1 or 2, including 0, takes the refresh path.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> runWhenDestroyed()
            2 -> runRequestId()
            else -> runRefresh()
        }
    }

    suspend fun runTransferState() {
        // collectLatest cancels the handling of an older value as soon as a newer one arrives, so
        // only the latest list reaches the views.
        fragment.viewModel.transferState.collectLatest { transferState ->
            transferStateCollector(fragment, transferState)
        }
    }

    /**
     * Returns early when binding is null, so an emission after the view is gone touches nothing.
     * The value must be a List or the cast throws.
     */
    private fun transferStateCollector(fragment: HistoryFragment, transferState: Any?) {
        val binding = fragment.binding ?: return
        (binding.progressBar as View).visibility = View.GONE
        (binding.emptyView as View).visibility = if ((transferState as List<*>).isEmpty()) View.VISIBLE else View.GONE
        fragment.historyAdapter.submitList(transferState)
    }

    suspend fun runWhenDestroyed() {
        val fragment2 = fragment
        // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it
        // when the view drops below, so collection pauses while the view is stopped.
        fragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            runTransferState()
        }
    }

    suspend fun runRequestId() {
        val fragment2 = fragment
        fragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            requestIdBlock(fragment2)
        }
    }

    private suspend fun requestIdBlock(fragment: HistoryFragment) {
        ResumeContinuation(fragment, 2).invoke(null)
    }

    suspend fun runRefresh() {
        // Waits 600 ms and then hides the refresh spinner. The binding is asserted non-null, so
        // this throws if the view is gone by then.
        delay(600L)
        (fragment.binding!!.swipeRefreshLayout as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).setRefreshing(false)
    }
}
