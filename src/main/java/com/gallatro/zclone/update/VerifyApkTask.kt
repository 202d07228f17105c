package com.gallatro.zclone.update

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Checks the downloaded update APK against the dialog's update info (ApkFileValidator's check): true when it may be installed. */
class VerifyApkTask(private val file: File, private val dialog: UpdateDialog) : suspend (CoroutineScope) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        (ApkFileValidator(file, dialog, null) as suspend (CoroutineScope) -> Any?).invoke(scope) as Boolean
}
