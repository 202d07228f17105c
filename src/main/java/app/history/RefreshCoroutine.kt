package app.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's transfer state while the fragment's view lifecycle is at the given
 * state.
 */
class RefreshCoroutine(private val fragment: HistoryFragment) {
    suspend fun runTransferState() {
        // collectLatest cancels the previous collector block when a newer state arrives, so only
        // the latest state gets handled.
        fragment.viewModel.transferState.collectLatest { transferState ->
            transferStateCollector(fragment, transferState)
        }
    }

    private fun transferStateCollector(fragment: HistoryFragment, transferState: Any?) {
    }

    suspend fun runWhenDestroyed() {
        val fragment2 = fragment
        fragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
            runTransferState()
        }
    }

    suspend fun runRequestId() {
        val fragment2 = fragment
        fragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
            requestIdBlock(fragment2)
        }
    }

    private fun requestIdBlock(fragment: HistoryFragment) {
    }

    suspend fun runRefresh() {
        // Keeps the spinner visible for 600 ms, then hides it; binding!! throws if the view has
        // gone by then.
        delay(600L)
        (fragment.binding!!.swipeRefreshLayout as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).setRefreshing(false)
    }
}
