package app.category

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gallatro.zclone.ui.content.ContentSelectFragment

class ContentSelectCollector(private val fragment: ContentSelectFragment) {
    suspend fun collectCategories() {
        // Suspends while the flow is active; every emitted category list re-renders this screen
        // through case 2.
        fragment.getViewModel().categoryFlow.collect(SelectionStateCollector(2, fragment))
    }

    suspend fun collectLifecycle() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
            collectCategories()
        }
    }
}
