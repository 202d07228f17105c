package prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.dataStore
import kotlinx.coroutines.flow.first

/**
 * What the update check keeps between starts: when the server was last asked and the JSON it
 * answered (a cache younger than four hours is used instead of asking again), and when the user was
 * last prompted (optional updates are prompted at most once in three days).
 */
object UpdatePrefs {
    private val LAST_CHECK_TIME = longPreferencesKey("update_last_check_time")
    private val CACHED_JSON = stringPreferencesKey("update_cached_json")
    private val LAST_PROMPT_TIME = longPreferencesKey("update_last_prompt_time")

    suspend fun getLastCheckTime(context: Context): Long =
        context.dataStore.data.first()[LAST_CHECK_TIME] ?: 0L

    suspend fun getCachedUpdateJson(context: Context): String =
        context.dataStore.data.first()[CACHED_JSON] ?: ""

    suspend fun saveUpdateCache(context: Context, checkTime: Long, json: String) {
        context.dataStore.edit {
            it[LAST_CHECK_TIME] = checkTime
            it[CACHED_JSON] = json
        }
    }

    suspend fun clearUpdateCache(context: Context) {
        context.dataStore.edit {
            it.remove(LAST_CHECK_TIME)
            it.remove(CACHED_JSON)
        }
    }

    suspend fun getLastPromptTime(context: Context): Long =
        context.dataStore.data.first()[LAST_PROMPT_TIME] ?: 0L

    suspend fun setLastPromptTime(context: Context, time: Long) {
        context.dataStore.edit { it[LAST_PROMPT_TIME] = time }
    }
}
