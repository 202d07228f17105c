package app.apps

import appinstall.AppInstallDialog
import appinstall.UninstalledMarkCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * The app install dialog's end-of-load steps on the main thread (UninstalledMarkCoroutine's bodies): kind 0, after a
 * failed load, marks every app as not installed; any other kind ends the loading state.
 */
class AppListTask(private val dialog: AppInstallDialog, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (UninstalledMarkCoroutine(dialog, null, kind) as suspend (CoroutineScope) -> Any?).invoke(scope)
    }
}
