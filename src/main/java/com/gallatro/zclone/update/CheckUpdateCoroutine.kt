/*
 * Reuses the cached update JSON when the last check is under four hours old and the cached body is
 * non-empty, dispatching it as a non-manual result; otherwise it runs the view model's network
 * check.
 */
package com.gallatro.zclone.update

import app.lifecycle2.AppHolder
import kotlinx.coroutines.runBlocking
import logging.logi
import prefs.UpdatePrefs

internal suspend fun checkUpdateCoroutine(viewModel: UpdateViewModel) {
    val context = AppHolder.getContext()!!
    val lastTime = runBlocking { UpdatePrefs.getLastCheckTime(context) }
    val now = System.currentTimeMillis()
    // Example: 4 * 60 * 60 * 1000 = 14,400,000 ms, so a check 3 hours ago (10,800,000 ms) is still
    // inside the window.
    val fourHoursInMillis = 4 * 60 * 60 * 1000L

    // 尝试从缓存读取
    if (now - lastTime < fourHoursInMillis) {
        val cachedJson = runBlocking { UpdatePrefs.getCachedUpdateJson(context) }
        if (cachedJson.isNotEmpty()) {
            logi("UpdateViewModel", "Using cached update info")
            val cachedInfo = viewModel.gson.fromJson(cachedJson, UpdateViewModel.UpdateInfo::class.java)
            viewModel.dispatchUpdate(cachedInfo!!, false)
            return
        }
    }

    // 缓存不可用或已过期，网络请求
    viewModel.checkUpdate(isManual = false)
}
