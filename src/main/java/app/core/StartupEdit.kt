package app.core

import androidx.datastore.preferences.core.MutablePreferences
import app.download2.DownloadKeys

/** The start-up edit of the settings store: removes the stored id, so that it reads as unset afterwards. */
val startupPreferenceEdit: suspend (MutablePreferences) -> Unit = { preferences ->
    preferences.remove(DownloadKeys.PREFERENCE_KEY)
}
