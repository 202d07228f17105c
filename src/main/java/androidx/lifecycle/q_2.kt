package androidx.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.gallatro.zclone.ui.transfer.host.HostFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import settings.PermissionItem
import settings.StatusViewModel
import transfer.ui.HostClickListener

/**
 * A merged coroutine block whose work is chosen by [kind]; [first] and [second] hold what it needs
 * ([continuation] is the unused slot of the compiled lambda). Kind 2: the permission manager's load (on
 * the IO dispatcher): the app's permissions with whether each is granted, posted to the view model ([first])
 * for the list; [second] is the context. Kind 4: the host screen failed to
 * start its hotspot; the retry button is shown, tagged with the failure reason ([second]), which
 * HostClickListener reads to decide on a restart.
 */
class q_2(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            2 -> (first as StatusViewModel)._statusMessage.e(permissionItems(second as Context))
            4 -> {
                val fragment = first as HostFragment
                val binding = fragment.binding ?: return
                binding.retryButton.tag = second as String
                binding.retryButton.setOnClickListener(HostClickListener(fragment, 1))
                binding.retryButton.visibility = View.VISIBLE
            }
            else -> throw IllegalArgumentException("unknown block kind $kind")
        }
    }

    private fun permissionItems(context: Context): List<PermissionItem> {
        fun granted(permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        // media access as the content selection asks for it
        val media = if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES"
            else "android.permission.READ_EXTERNAL_STORAGE"
        val installs = Build.VERSION.SDK_INT < 26 || context.packageManager.canRequestPackageInstalls()
        // The row's permission names what a tap opens (PermissionActionHandler): the special
        // accesses their own settings page, the rest the app's details page.
        return listOf(
            PermissionItem("通讯录", "迁移联系人", "android.permission.READ_CONTACTS", granted("android.permission.READ_CONTACTS")),
            PermissionItem("短信", "迁移短信", "android.permission.READ_SMS", granted("android.permission.READ_SMS")),
            PermissionItem("通话记录", "迁移通话记录", "android.permission.READ_CALL_LOG", granted("android.permission.READ_CALL_LOG")),
            PermissionItem("日历", "迁移日历", "android.permission.READ_CALENDAR", granted("android.permission.READ_CALENDAR")),
            PermissionItem("相机", "扫描二维码连接另一台手机", "android.permission.CAMERA", granted("android.permission.CAMERA")),
            PermissionItem("位置信息", "搜索并连接另一台手机的热点", "android.permission.ACCESS_FINE_LOCATION", granted("android.permission.ACCESS_FINE_LOCATION")),
            PermissionItem("照片、视频和文件", "迁移照片、视频、音频和文件", media, granted(media)),
            PermissionItem("安装未知应用", "安装迁移过来的应用", "android.permission.REQUEST_INSTALL_PACKAGES", installs),
            PermissionItem("读取应用列表", "选择要迁移的应用", "android.permission.QUERY_ALL_PACKAGES", true)
        )
    }
}
