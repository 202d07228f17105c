/*
 * Collects the view model's category lists for the content-select page and hands each one to
 * SelectionStateCollector case 2, which redraws that page. The mode picks the path: 0 collects
 * once on the caller's coroutine until the flow ends, and any other value restarts collection each
 * time the view reaches STARTED.
 */
package app.category

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.gallatro.zclone.ui.content.ContentSelectFragment

class ContentSelectCollector(private val fragment: ContentSelectFragment) : suspend (CoroutineScope) -> Unit {
    private var mode = 1

    /** The form the page launches on its view's scope: mode 1 collects while the view is started, 0 collects once. */
    constructor(fragment: ContentSelectFragment, completion: Continuation<*>?, mode: Int) : this(fragment) {
        this.mode = mode
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) collectCategories() else collectLifecycle()
    }

    suspend fun collectCategories() {
        fragment.getViewModel().categoryFlow.collect(SelectionStateCollector(2, fragment))
    }

    suspend fun collectLifecycle() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectCategories()
        }
    }
}
