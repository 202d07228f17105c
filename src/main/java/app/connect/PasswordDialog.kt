package app.connect

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.gallatro.zclone.R
import toast.Toast2

/**
 * Asks for the other phone's hotspot password after a join failed for a wrong password.
 * [handler] receives the password the user confirms; [callback] hears why the dialog closed
 * (CONFIRM, CANCEL, or OUTSIDE for back or a touch outside), once, when it is dismissed.
 */
class PasswordDialog : DialogFragment() {
    @JvmField
    var handler: Function1<String, *>? = null

    @JvmField
    var callback: Function1<PasswordCloseReason, *>? = null

    @JvmField
    var reason: PasswordCloseReason = PasswordCloseReason.OUTSIDE

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("请输入旧手机热点的密码")
            .setView(input)
            .setPositiveButton("连接", null)
            .setNegativeButton("取消", null)
            .create()
        // The buttons are wired after showing, so a rejected password keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { confirm(input.text?.toString()) }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                reason = PasswordCloseReason.CANCEL
                dismiss()
            }
        }
        return dialog
    }

    /** The same rules as the password field's confirm button (PasswordClickListener mode 0). */
    fun confirm(text: String?) {
        val password = text?.trim() ?: ""
        if (password.isEmpty()) {
            return
        }
        if (password.length < 8) {
            Toast2.show(R.string.connect_password_error_length)
            return
        }
        if (!Regex("^[\\x00-\\x7F]*$").matches(password)) {
            Toast2.show(R.string.connect_password_error_invalid_char)
            return
        }
        reason = PasswordCloseReason.CONFIRM
        handler?.invoke(password)
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        reason = PasswordCloseReason.OUTSIDE
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke(reason)
    }
}
