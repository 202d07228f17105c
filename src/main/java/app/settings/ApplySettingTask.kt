package app.settings

import app.ui.MainCallback
import kotlinx.coroutines.CoroutineScope

/** Runs on the main dispatcher: hands the setting value read from the store to callback. */
class ApplySettingTask(
    private val callback: MainCallback,
    private val value: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(value)
    }
}
