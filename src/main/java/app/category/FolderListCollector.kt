package app.category

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gallatro.zclone.ui.content.FolderListFragment

class FolderListCollector(private val fragment: FolderListFragment) {
    /**
     * Every category list re-renders the folder list through case 4; the view model must be a
     * ContentViewModel.
     */
    suspend fun collectCategories() {
        (fragment.viewModel.value as ContentViewModel).categoryFlow.collect(SelectionStateCollector(4, fragment))
    }

    suspend fun collectLifecycle() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
            collectCategories()
        }
    }
}
