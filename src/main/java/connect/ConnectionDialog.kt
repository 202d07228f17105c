package connect

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The client's "connecting to the other phone" popup, shown while the scan screen connects or has connected.
 * The user may close it (its button, back, or a touch outside); only then does [dismissCallback] run, so the
 * screen can give the device back and scan again. A dismiss by the screen itself runs nothing.
 */
class ConnectionDialog : DialogFragment() {
    var dismissCallback: Function0<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage("正在连接旧手机…")
            .setNegativeButton("关闭") { _, _ -> dismissCallback?.invoke() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissCallback?.invoke()
    }
}
