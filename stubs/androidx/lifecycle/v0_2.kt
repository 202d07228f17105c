// Stand-in for the androidx.lifecycle Kotlin extensions R8 merged into one class: c = createSavedStateHandle, e = lifecycleScope, g = viewModelScope, h = repeatOnLifecycle(STARTED).
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope

object v0_2 {
    @JvmStatic
    fun c(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()

    @JvmStatic
    fun e(owner: LifecycleOwner): r_2 = r_2(owner.lifecycleScope)

    @JvmStatic
    fun g(viewModel: ViewModel): l1.a_2 = l1.a_2(viewModel.viewModelScope)

    @JvmStatic
    suspend fun h(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
