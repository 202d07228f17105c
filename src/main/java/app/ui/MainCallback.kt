package app.ui

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.download2.CheckState
import com.gallatro.zclone.MainActivity
import com.gallatro.zclone.update.UpdateDialog
import com.gallatro.zclone.update.UpdateState
import com.gallatro.zclone.update.checkUpdateCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.UpdatePrefs

/**
 * The main activity's one-argument callbacks, chosen by kind:
 * 0 gets whether the privacy policy is accepted: accepted starts the update check, otherwise the
 *   privacy dialog is shown (back leaves the app, agreeing comes back here with true);
 * 1 observes the update prompt: a prompt not yet shown opens the update dialog once;
 * 2 observes the manual check state and tells the outcome in a toast.
 */
class MainCallback(private val activity: MainActivity, private val kind: Int) : ja.l_2 {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> onPrivacyState(value as Boolean)
            1 -> onPrompt(value as UpdateState?)
            2 -> onStatus(value as CheckState?)
            else -> throw IllegalStateException("unknown main callback: $kind")
        }
        return Unit
    }

    private fun onPrivacyState(agreed: Boolean) {
        if (agreed) {
            val viewModel = activity.updateViewModel
            activity.lifecycleScope.launch { checkUpdateCoroutine(viewModel) }
            return
        }
        val manager = activity.supportFragmentManager
        // After a re-creation the dialog is already there: it only gets its actions back.
        val dialog = manager.findFragmentByTag(PrivacyPolicyDialog.TAG) as PrivacyPolicyDialog?
            ?: PrivacyPolicyDialog().also { it.show(manager, PrivacyPolicyDialog.TAG) }
        dialog.backAction = MainAction(activity, 0)
        dialog.agreeAction = MainAction(activity, 1)
    }

    private fun onPrompt(state: UpdateState?) {
        if (state == null || state.dismissed) {
            return
        }
        state.dismissed = true
        val dialog = UpdateDialog()
        dialog.arguments = Bundle().apply { putSerializable(UpdateDialog.ARG_UPDATE_INFO, state.info) }
        dialog.show(activity.supportFragmentManager, "UpdateDialog")
        val context = activity.applicationContext
        val now = System.currentTimeMillis()
        activity.lifecycleScope.launch(Dispatchers.IO) { UpdatePrefs.setLastPromptTime(context, now) }
    }

    private fun onStatus(state: CheckState?) {
        val text = when (state) {
            CheckState.ERROR -> "检查更新失败，请检查网络后重试"
            CheckState.ALREADY_LATEST -> "当前已是最新版本"
            else -> return
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
