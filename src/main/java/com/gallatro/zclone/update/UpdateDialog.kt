/*
 * Shows a non-cancelable dialog for one update and lets the user download and then install the
 * APK. The UpdateInfo arrives serialized in the fragment arguments. The confirm button starts
 * downloadApkCoroutine in the view lifecycle scope. That coroutine writes back readyToInstall,
 * progressVisible and downloadJob and calls updateButtonState and installApk. One file path per
 * version name and code links the download to installation. A forced update hides the cancel
 * button, ignores back presses and keeps the dialog open after the installer starts.
 */
package com.gallatro.zclone.update

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.gallatro.zclone.R
import com.gallatro.zclone.databinding.DialogAppUpdateBinding
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.loge

class UpdateDialog : DialogFragment() {

    private var _binding: DialogAppUpdateBinding? = null
    /**
     * This throws outside the window between onCreateView and onDestroyView; code that may run
     * later, such as updateButtonState, reads _binding instead.
     */
    val binding get() = _binding!!

    lateinit var updateInfo: UpdateViewModel.UpdateInfo
    var readyToInstall = false
    var downloadJob: Job? = null
    @JvmField
    var progressVisible = false
    var checkJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_ZClone_Dialog_RoundedCorner)
        // The cast assumes the caller stored an UpdateInfo under ARG_UPDATE_INFO; without it
        // onCreate fails.
        updateInfo = arguments?.getSerializable(ARG_UPDATE_INFO) as UpdateViewModel.UpdateInfo
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAppUpdateBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding
        val btnConfirm = b.btnConfirm
        val btnCancel = b.btnCancel

        b.dialogTitle.text = "发现新版本 V${updateInfo.versionName}"
        b.tvUpdateContent.text = updateInfo.content

        btnCancel.visibility = if (updateInfo.force) View.GONE else View.VISIBLE
        btnCancel.setOnClickListener { dismiss() }

        // 初始状态置灰
        btnConfirm.isEnabled = false
        btnConfirm.text = "环境检查中..."

        // 环境预检
        viewLifecycleOwner.lifecycleScope.launch {
            // 重置 UI 状态
            btnConfirm.isEnabled = true
            btnConfirm.text = "立即下载"

            btnConfirm.setOnClickListener {
                // After a verified download the same button installs instead of downloading again.
                if (readyToInstall) {
                    installApk()
                    return@setOnClickListener
                }

                // A tap while a download is running is ignored, so two downloads never write the
                // same file.
                if (downloadJob?.isActive == true) return@setOnClickListener

                readyToInstall = false
                progressVisible = true

                btnConfirm.isEnabled = true
                btnConfirm.text = "等待下载..."
                
                b.tvProgressPercent.text = "0%"
                b.pbDownload.progress = 0

                downloadJob = viewLifecycleOwner.lifecycleScope.launch {
                    downloadApkCoroutine(this@UpdateDialog)
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!updateInfo.force) dismiss()
        }
    }

    fun getApkFile(): File {
        // Example: versionName 1.3.0 with versionCode 10300 gives ZClone_v1.3.0_10300.apk in the
        // app's external Downloads directory.
        val hashName = "ZClone_v${updateInfo.versionName}_${updateInfo.versionCode}.apk"
        return File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), hashName)
    }


    fun updateButtonState() {
        _binding?.run {
            // Callers set readyToInstall and progressVisible first, since the text and progress
            // row are derived from them here.
            btnConfirm.isEnabled = true
            btnConfirm.text = if (readyToInstall) "立即安装" else "立即下载"
            layoutProgress.visibility = if (progressVisible) View.VISIBLE else View.GONE
        }
    }

    fun installApk() {
        val context = requireContext()
        // 安全策略: 检查安装未知应用权限 (Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the permission the user is sent to this package's settings page, and
            // readyToInstall stays as it was, so the next tap tries installing again.
            if (!context.packageManager.canRequestPackageInstalls()) {
                Toast.makeText(context, "请开启安装未知应用权限以完成更新", Toast.LENGTH_LONG).show()
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                    data = Uri.parse("package:${context.packageName}")
                }
                startActivity(intent)
                return
            }
        }

        val file = getApkFile()
        
        if (!file.exists()) {
            readyToInstall = false
            updateButtonState()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // From Android 7 a content URI from the app's FileProvider authority is used, with
            // read access granted to the installer; older versions use a plain file URI.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            setDataAndType(uri, "application/vnd.android.package-archive")
        }
        
        try {
            startActivity(intent)
            if (!updateInfo.force) dismiss()
        } catch (e: Exception) {
            loge(TAG, "Install Fail", e)
            Toast.makeText(requireContext(), "解析安装包失败，请重试", Toast.LENGTH_SHORT).show()
            // Reset state to allow retry
            file.delete()
            readyToInstall = false
            updateButtonState()
        }
    }

    companion object {
        const val ARG_UPDATE_INFO = "arg_update_info"
        private const val TAG = "UpdateDialog"
    }
}
