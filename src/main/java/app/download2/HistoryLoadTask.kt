package app.download2

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.core.HISTORY_SESSION_KEY
import app.core.dataStore
import contacts.ContactImporter
import transfer.TransferDaoImpl
import transfer.TransferSqlAction
import transfer.TransferItem
import app.util.AppHelpers
import appinstall.AppInstallItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryLoadTask(
    private val context: Any,
    private val sessionId: Long,
    private val caseIndex: Int
) {
    suspend fun run() {

        // Case 0 needs context to be a Context and only stores sessionId under
        // HISTORY_SESSION_KEY; other cases need a ContactImporter.
        if (caseIndex == 0){
            val context = context as Context
            val dataStore = context.dataStore

            dataStore.edit { preferences ->
                preferences[HISTORY_SESSION_KEY] = sessionId
            }
            return
        }

        // 历史内容从数据库里加载

        val context = context as ContactImporter
        val sessionId = sessionId
        val db = (context.db.value as TransferDaoImpl).database

        val itemListByh = AppHelpers.runWithDispatcher(TransferSqlAction(0, sessionId, "app"), db, true, false) as List<TransferItem>

        // Only items with isSuccess are kept; versionCode is narrowed to Int.
        val histAppList = itemListByh
        .filter {
                it.isSuccess
            }.map {
                AppInstallItem(  // 创建 历史的 AppInstallItem
                    it.packageName,
                    it.fileName,
                    it.filePath,
                    it.isDynamicApp,
                    it.versionCode.toInt()
                )
            }

        // update is always called on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            context.update( histAppList )
        }

    }

}
