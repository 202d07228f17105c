package app.category

import com.gallatro.zclone.ui.content.FileListFragment

class FileListLifecycleJob(
    private val fragment: FileListFragment,
    private val resumeMode: Int,
) {

    suspend fun runCollection() {
        when (resumeMode) {
            0 -> {
                (fragment.viewModel.value as ContentViewModel).categoryFlow.collect(SelectionStateCollector(3, fragment))
            }

            else -> {
                // Mode 0 collection runs inside the call bound to viewLifecycleOwner.
                androidx.lifecycle.v0_2.h(fragment.viewLifecycleOwner) {
                    FileListLifecycleJob(fragment, 0).runCollection()
                }
            }
        }
    }
}
