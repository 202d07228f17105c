package app.download2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The data-store keys of the transfer totals: this phone's id and the running count and size of what it moved. */
object DownloadKeys {
    /** This phone's id as the transfer reports name it; unset reads as "". */
    @JvmField
    val UID: Preferences.Key<String> = stringPreferencesKey("uid")

    /** The bytes moved so far, over all transfers. */
    @JvmField
    val TOTAL: Preferences.Key<Long> = longPreferencesKey("total_size")

    /** The number of items moved so far, over all transfers. */
    @JvmField
    val COUNT: Preferences.Key<Long> = longPreferencesKey("total_count")

    /** The key the start-up edit removes: the stored id, so that it is read as unset afterwards. */
    @JvmField
    val PREFERENCE_KEY: Preferences.Key<String> = UID
}
