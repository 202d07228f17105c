package connect

import android.content.Context
import androidx.lifecycle.BindingHolder
import device.PasswordState
import kotlinx.coroutines.CoroutineScope
import transfer.ui.ThumbnailLoadJob
import kotlin.coroutines.Continuation

/**
 * The block HostFragment launches in the QR helper's scope once the hotspot is up: it draws the QR
 * code of [info] and the chosen item types [typeFlags] into the helper's binding (ThumbnailLoadJob).
 */
class ShowHotspotJob(
    private val helper: BindingHolder,
    private val context: Context,
    private val info: PasswordState,
    private val typeFlags: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ThumbnailLoadJob(helper, context, info, typeFlags).invokeSuspend()
    }
}
