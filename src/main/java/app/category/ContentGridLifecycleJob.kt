package app.category

import com.gallatro.zclone.ui.content.ContentGridFragment

class ContentGridLifecycleJob(
    private val fragment: ContentGridFragment,
    private val resumeMode: Int,
) {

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
