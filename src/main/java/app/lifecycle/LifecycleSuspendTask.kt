package app.lifecycle

import androidx.lifecycle.runWhileStarted
import app.transfer.progress.ProgressFlowWatcher
import com.gallatro.zclone.ui.transfer.progress.ProgressFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The progress screen's UI feed: while the fragment's view is started, its view model's state is collected into the
 * list (ProgressFlowWatcher kind 0); stopping cancels the collection and starting again resumes it.
 */
class LifecycleSuspendTask(private val fragment: ProgressFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runWhileStarted(fragment.viewLifecycleOwner.lifecycle, scope, ProgressFlowWatcher(fragment, 0))
    }
}
