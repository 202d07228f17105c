/*
 * Runs one startup step picked by caseIndex: index 1 edits the DataStore and returns Unit, and any
 * other index returns the first value of a MigrationFlow.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class StartupTask(
    private val context: Context,
    private val caseIndex: Int
) {
    suspend fun run(): Any? {
        if (caseIndex == 1) {
            context.dataStore.edit(startupPreferenceEdit)
            return Unit
        }

        val prefs = context.dataStore.data

        // 未知的序号按 4 处理
        return MigrationFlow(prefs, if (caseIndex in 0..3) caseIndex else 4).first()
    }
}
