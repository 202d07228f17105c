/*
 * Fetches update metadata, caches the raw JSON with its check time in UpdatePrefs, and publishes
 * results through three holders. updateInfo carries the newer version, prompt carries a dialog
 * request, and status carries a manual check's outcome. checkUpdateCoroutine also calls
 * dispatchUpdate directly with cached data.
 */
package com.gallatro.zclone.update

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import app.lifecycle2.AppHolder
import com.google.gson.Gson
import com.gallatro.zclone.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.logi
import okhttp3.OkHttpClient
import okhttp3.Request
import prefs.UpdatePrefs
import app.download2.CheckState

class UpdateViewModel : ViewModel() {
    @JvmField val json = OkHttpClient()
    private val _updateInfo = androidx.lifecycle.e0_2()
    @JvmField val updateInfo: androidx.lifecycle.e0_2 = _updateInfo
    
    private val _prompt = androidx.lifecycle.e0_2()
    @JvmField val prompt: androidx.lifecycle.e0_2 = _prompt
    
    private val _status = androidx.lifecycle.e0_2()
    @JvmField val status: androidx.lifecycle.e0_2 = _status
    
    private var alreadyPrompted = false
    private var loading = false
    @JvmField val gson = Gson()

    // 请求服务器上的更新信息，成功时缓存原始 JSON 并分发结果
    suspend fun checkUpdate(isManual: Boolean) {
        loading = true
        logi(TAG, "Requesting: $UPDATE_URL")
        val result = withContext(Dispatchers.IO) {
            runCatching {
                // the setting "zclone.update.url" points the check at a server on this machine
                val request = Request.Builder().url(System.getProperty("zclone.update.url", UPDATE_URL)).build()
                // The body is read fully and the response closed by use; any network or parse
                // failure is caught by runCatching.
                val infoJson = json.newCall(request).execute().use { it.body!!.string() }
                gson.fromJson(infoJson, UpdateInfo::class.java) to infoJson
            }
        }
        loading = false
        result.onSuccess { (info, infoJson) ->
            val context: MainApplication = AppHolder.getContext()
            val checkTime = System.currentTimeMillis()
            // The raw JSON is stored rather than the parsed object, so checkUpdateCoroutine can
            // parse it again later.
            CoroutineScope(Dispatchers.IO).launch {
                UpdatePrefs.saveUpdateCache(context, checkTime, infoJson)
            }
            dispatchUpdate(info!!, isManual)
        }
        // Automatic checks fail silently; only a manual check reports ERROR.
        if (result.exceptionOrNull() != null && isManual) {
            _status.value = CheckState.ERROR
        }
    }

    fun dispatchUpdate(info: UpdateInfo, isManual: Boolean) {
        // 10201 为当前应用的版本号
        if (info.versionCode > 10201) {
            _updateInfo.value = info
            if (isManual) {
                _status.value = CheckState.SUCCESS
                // Manual checks always prompt, ignoring both the three-day window and
                // alreadyPrompted.
                _prompt.value = UpdateState(info, true)
                return
            }
            val context: MainApplication = AppHolder.getContext()
            val lastPromptTime = runBlocking { UpdatePrefs.getLastPromptTime(context) }
            // 三天内已提示过则不再提示，强制更新除外
            val recentlyPrompted = System.currentTimeMillis() - lastPromptTime < 3 * 24 * 60 * 60 * 1000L
            // alreadyPrompted limits automatic prompts to one per view model instance.
            if (!alreadyPrompted && (!recentlyPrompted || info.force)) {
                alreadyPrompted = true
                _prompt.value = UpdateState(info, false)
                return
            }
        } else {
            val context: MainApplication = AppHolder.getContext()
            CoroutineScope(Dispatchers.IO).launch {
                UpdatePrefs.clearUpdateCache(context)
            }
            _updateInfo.value = null
            if (isManual) {
                _status.value = CheckState.ALREADY_LATEST
            }
        }
    }

    @Keep
    data class UpdateInfo(
        val versionCode: Int,
        val versionName: String,
        val content: String,
        val url: String,
        val force: Boolean,
        val fileSize: Long = 0,
        val md5: String? = null
    ) : java.io.Serializable

    companion object {
        private const val TAG = "UpdateViewModel"
        private const val UPDATE_URL = "https://update-server.example/update/official.json"
    }

}
