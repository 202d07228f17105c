/*
 * Downloads the update APK for an UpdateDialog and drives its UI from the download status flow.
 * Waiting shows an indeterminate bar and Progress shows the percentage. Complete verifies the MD5
 * before installing, and Error resets the dialog. The dialog's readyToInstall and progressVisible
 * flags are set before each updateButtonState call, because that method reads them.
 */
package com.gallatro.zclone.update

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.download2.ApkDownloadTask
import app.download2.ResultCallback as DownloadStatus
import java.io.File
import java.security.MessageDigest

/**
 * Streams the file through the digest in 8 KB chunks, so the APK never has to fit in memory, then
 * compares the result with the trimmed expected value, ignoring case.
 */
private fun md5Matches(file: File, expected: String): Boolean {
    val digest = MessageDigest.getInstance("MD5")
    file.inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    // Each byte becomes two hex digits, so the 16-byte digest gives a 32-character string.
    val actual = digest.digest().joinToString("") { "%02x".format(it) }
    return actual.equals(expected.trim(), ignoreCase = true)
}

internal suspend fun downloadApkCoroutine(dialog: UpdateDialog) {
    val info = dialog.updateInfo
    // 下载状态流在 IO 线程产生，UI 在 collect 内更新
    ApkDownloadTask(info.url, dialog.getApkFile()).download().flowOn(Dispatchers.IO).collect { status ->
        when (status) {
            is DownloadStatus.Progress -> {
                dialog.updateButtonState()
                withContext(Dispatchers.Main) {
                    dialog.binding?.pbDownload?.isIndeterminate = false
                    dialog.binding?.tvProgressPercent?.text = "${status.progress}%"
                    dialog.binding?.pbDownload?.progress = status.progress
                }
            }
            is DownloadStatus.Waiting -> {
                dialog.readyToInstall = false
                dialog.progressVisible = true
                dialog.updateButtonState()
                dialog.binding?.pbDownload?.isIndeterminate = true
                dialog.binding?.tvProgressPercent?.text = "排队中..."
            }
            is DownloadStatus.Complete -> {
                dialog.downloadJob = null
                val apkFile = dialog.getApkFile()
                val expectedMd5 = info.md5
                // A null or blank md5 skips verification; a read failure while hashing counts as a
                // mismatch instead of propagating.
                val verified = expectedMd5.isNullOrBlank() || withContext(Dispatchers.IO) {
                    runCatching { md5Matches(apkFile, expectedMd5) }.getOrDefault(false)
                }
                if (!verified) {
                    // Removing the file means a later installApk call finds nothing at this path
                    // and sends the button back to downloading.
                    withContext(Dispatchers.IO) { apkFile.delete() }
                    dialog.readyToInstall = false
                    dialog.progressVisible = false
                    dialog.updateButtonState()
                    Toast.makeText(dialog.requireContext(), "安装包校验失败，请重试", Toast.LENGTH_SHORT).show()
                    return@collect
                }
                dialog.readyToInstall = true
                dialog.progressVisible = false
                dialog.updateButtonState()
                dialog.installApk()
            }
            is DownloadStatus.Error -> {
                // Clearing downloadJob lets the confirm button's active-job guard accept the next
                // tap.
                dialog.downloadJob = null
                dialog.readyToInstall = false
                dialog.updateButtonState()
                Toast.makeText(dialog.requireContext(), "下载失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
