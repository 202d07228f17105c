package app.category

import com.gallatro.zclone.ui.content.ContentGridFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ContentGridLifecycleJob(
    private val fragment: ContentGridFragment,
    private val resumeMode: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form the page launches on its view's scope: mode 1 (or any but 0) collects while the view is started, 0 collects once. */
    constructor(fragment: ContentGridFragment, completion: Continuation<*>?, resumeMode: Int) : this(fragment, resumeMode)

    override suspend fun invoke(scope: CoroutineScope) = runCollection()

    suspend fun runCollection() {
        when (resumeMode) {
            0 -> {
                (fragment.viewModelLazy.value as ContentViewModel).categoryFlow.collect(SelectionStateCollector(1, fragment))
            }

            else -> {
                // Mode 0 collection runs inside the call bound to viewLifecycleOwner.
                androidx.lifecycle.v0_2.h(fragment.viewLifecycleOwner) {
                    ContentGridLifecycleJob(fragment, 0).runCollection()
                }
            }
        }
    }
}
