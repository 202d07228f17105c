package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.core.DeviceInfoUploader

/** An edit of the settings store chosen by kind: 0 records that the user agreed to the privacy policy. */
class SettingsEdit(private val kind: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        when (kind) {
            0 -> preferences[DeviceInfoUploader.PRIVACY_AGREED_KEY] = true
            else -> throw IllegalArgumentException("unknown settings edit: $kind")
        }
    }
}
