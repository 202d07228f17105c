@file:JvmName("SettingsStore")

package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences store ("settings"), shared by every context of the process. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** The id of the history session whose items are being re-imported. */
val HISTORY_SESSION_KEY: Preferences.Key<Long> = longPreferencesKey("history_session_id")
