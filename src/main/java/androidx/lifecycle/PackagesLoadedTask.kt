package androidx.lifecycle

import android.content.pm.PackageInfo
import android.os.Build
import appinstall.AppInstallDialog
import appinstall.AppInstallItem
import appinstall.TaskStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step after the installed packages were read; kind 7 gives each app of the install dialog its state:
 * a bundled apk newer than the installed one is UPDATE, otherwise an installed package is INSTALLED, and a package
 * that is not installed is UNINSTALLED. The dialog then holds and shows the new list and counts as loaded.
 */
class PackagesLoadedTask(
    private val packages: List<PackageInfo>,
    private val dialog: AppInstallDialog,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val installed = HashMap<String, Long>()
                for (info in packages) {
                    installed[info.packageName] =
                        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
                }
                dialog.apps = dialog.apps.map { item ->
                    val versionCode = installed[item.packageName]
                    val state = when {
                        versionCode == null -> TaskStatus.UNINSTALLED
                        item.apkVersionCode > versionCode -> TaskStatus.UPDATE
                        else -> TaskStatus.INSTALLED
                    }
                    if (item.state == state) item else AppInstallItem.withState(item, state)
                }
                dialog.adapter.submitList(dialog.apps as List<Any?>)
                dialog.isDataLoaded = true
            }
            else -> throw IllegalArgumentException("unknown task kind: $kind")
        }
    }
}
