package app.connect

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gallatro.zclone.R
import download.DownloadHelper

/**
 * Asks for the other phone's hotspot password after a join failed for a wrong password.
 * [handler] receives the password the user confirms; [callback] hears why the dialog closed
 * ([result]: CONFIRM, CANCEL, or OUTSIDE for back or a touch outside), once, when it is dismissed.
 * The buttons are PasswordClickListener's (0 confirms, 1 cancels); [binding] holds the views
 * (DownloadHelper kind 22) between onCreateView and onDestroyView.
 */
class PasswordDialog : DialogFragment() {
    @JvmField
    var binding: DownloadHelper? = null

    @JvmField
    var handler: Function1<String, *>? = null

    @JvmField
    var callback: Function1<PasswordCloseReason, *>? = null

    @JvmField
    var result: PasswordCloseReason = PasswordCloseReason.OUTSIDE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_connect_password, container, false)
        binding = DownloadHelper(
            view,
            view.findViewById(R.id.input_password),
            view.findViewById(R.id.confirm_button),
            view.findViewById(R.id.cancel_button),
            22,
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        (binding.third as View).setOnClickListener(PasswordClickListener(this, 0))
        (binding.fourth as View).setOnClickListener(PasswordClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        result = PasswordCloseReason.OUTSIDE
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke(result)
    }
}
