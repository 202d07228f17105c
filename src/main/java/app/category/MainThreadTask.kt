package app.category

import kotlinx.coroutines.CoroutineScope

/** A ContentTask body run through withContext (on the main thread): kind 3 runs the given MainAction. */
class MainThreadTask(private val target: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (ContentTask(target, null, kind) as suspend (CoroutineScope) -> Any?).invoke(scope)
    }
}
