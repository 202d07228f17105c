// Stand-in for androidx.datastore.preferences.core.PreferencesSerializer: it is that object.
package filesystem

import androidx.datastore.preferences.core.PreferencesSerializer

object Serializers {
    @JvmField
    val DEFAULT = PreferencesSerializer
}
