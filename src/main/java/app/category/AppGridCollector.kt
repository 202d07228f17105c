package app.category

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.gallatro.zclone.ui.content.AppGridFragment

class AppGridCollector(private val fragment: AppGridFragment) : suspend (CoroutineScope) -> Unit {
    private var mode = 1

    /** The form the page launches on its view's scope: mode 1 collects while the view is started, 0 collects once. */
    constructor(fragment: AppGridFragment, completion: Continuation<*>?, mode: Int) : this(fragment) {
        this.mode = mode
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) collectCategories() else collectLifecycle()
    }

    /**
     * Every category list re-renders the app grid through case 0; the view model must be a
     * ContentViewModel.
     */
    suspend fun collectCategories() {
        (fragment.viewModelLazy.value as ContentViewModel).categoryFlow.collect(SelectionStateCollector(0, fragment))
    }

    suspend fun collectLifecycle() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectCategories()
        }
    }
}
