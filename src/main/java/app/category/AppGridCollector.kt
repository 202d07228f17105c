package app.category

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gallatro.zclone.ui.content.AppGridFragment

class AppGridCollector(private val fragment: AppGridFragment) {
    /**
     * Every category list re-renders the app grid through case 0; the view model must be a
     * ContentViewModel.
     */
    suspend fun collectCategories() {
        (fragment.viewModelLazy.value as ContentViewModel).categoryFlow.collect(SelectionStateCollector(0, fragment))
    }

    suspend fun collectLifecycle() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
            collectCategories()
        }
    }
}
