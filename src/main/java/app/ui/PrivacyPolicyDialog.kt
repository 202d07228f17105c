package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.category.ResumeContinuation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * Asks for consent to the privacy policy on first start. Agreeing stores the consent in the
 * settings store and then runs [agreeAction]; disagreeing or pressing back runs [backAction]
 * (the activity closes). The dialog can't be dismissed any other way.
 */
class PrivacyPolicyDialog : DialogFragment() {
    @JvmField
    var backAction: MainAction? = null

    @JvmField
    var agreeAction: MainAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle("个人信息保护指引")
            .setMessage(MESSAGE)
            .setPositiveButton("同意") { _, _ -> agree() }
            .setNegativeButton("不同意") { _, _ -> backAction?.invoke() }
            .create()
        dialog.onBackPressedDispatcher.addCallback(this) { backAction?.invoke() }
        return dialog
    }

    private fun agree() {
        val activity = requireActivity()
        val action = agreeAction
        // Kind 9 stores the consent, then runs the action on the main thread; the activity's
        // scope outlives this dialog.
        activity.lifecycleScope.launch { ResumeContinuation(activity, action, 9).invoke(null) }
    }

    companion object {
        const val TAG = "PrivacyPolicyDialog"

        private const val MESSAGE = "欢迎使用换机助手。为了在新旧手机之间迁移联系人、短信、通话记录、日历、应用、" +
            "照片、视频、音频和文件，我们需要读取您选择迁移的数据，并通过热点、WLAN 直连或蓝牙与另一部手机建立连接。" +
            "数据只在两部手机之间直接传输，不会上传到服务器。我们会在您同意后收集设备型号和应用版本等统计信息，" +
            "用于改进产品。您可以在设置中查看完整的隐私政策。点击“同意”即表示您已阅读并同意上述内容。"
    }
}
