package androidx.lifecycle

import com.gallatro.zclone.ui.transfer.progress.ProgressFragment
import kotlinx.coroutines.CoroutineScope
import message.ProgressMessage
import org.json.JSONObject

/** One peer message of the progress screen, handled in the fragment's lifecycle scope (handleProgressMessage). */
class m0_2(
    private val message: ProgressMessage,
    private val fragment: ProgressFragment,
    private val data: JSONObject?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handleProgressMessage(message, fragment, data)
    }
}
