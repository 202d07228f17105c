package com.gallatro.zclone.update

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The update dialog's confirm button once the downloaded APK was checked (kind 1): installs a verified APK, otherwise
 * starts the download unless one is already running, as the button does when the dialog opens.
 */
class UpdateClickListener(private val dialog: UpdateDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                if (dialog.readyToInstall) {
                    dialog.installApk()
                    return
                }
                if (dialog.downloadJob?.isActive == true) return
                dialog.readyToInstall = false
                dialog.progressVisible = true
                val b = dialog.binding
                b.btnConfirm.isEnabled = true
                b.btnConfirm.text = "等待下载..."
                b.tvProgressPercent.text = "0%"
                b.pbDownload.progress = 0
                dialog.downloadJob = dialog.viewLifecycleOwner.lifecycleScope.launch {
                    downloadApkCoroutine(dialog)
                }
            }
            else -> throw IllegalArgumentException("unknown click kind $kind")
        }
    }
}
