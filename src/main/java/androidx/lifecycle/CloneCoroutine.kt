/*
 * Extension functions run the receiving side of a device-to-device clone. startScan either
 * reconnects to the device or records the session and moves to the permission screen. receiveData
 * asks the sender for its clone info and builds one selected category for each type present, in a
 * fixed order. It then starts the session's record-saving job once, publishes the categories on
 * the main thread, and fetches each empty category's content list through
 * getRemoteCloneContentInfo before starting its clone. transferViewModel().typeCounts is read both
 * when the categories are built and when their totals are set.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import model.DownloadItem as Category
import com.umeng.analytics.MobclickAgent
import com.gallatro.zclone.R
import com.gallatro.zclone.ui.transfer.client.ClientFragment
import com.gallatro.zclone.ui.transfer.progress.ProgressFragment
import app.transfer.progress.SaveTransferRecords
import device.PasswordState
import net.beldelix.NetworkUtils as SizeUtils
import app.lifecycle2.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2 as AppUtils
import content.ItemType
import org.json.JSONArray
import net.draverix.ConnectionInfo
import remote.Http
import remote.parseContainer
import remote.parseItem
import clone.download.CloneManager as CloneScanner

    suspend fun com.gallatro.zclone.ui.transfer.client.ClientFragment.startScan(datalist: ArrayList<*>, connectingDevice: PasswordState, connectStatus: Int) {
        // With nothing in the list, the call reconnects to the device's own host and returns
        // without navigating or touching viewModel.
        if (datalist.isEmpty()) {
            connectToDevice(connectingDevice, connectingDevice.host, true)
            return
        }
        // Session and step are set on viewModel before navigation, so they are in place when the
        // permission screen opens.
        viewModel.session = connectingDevice
        viewModel.step = connectStatus
        findNavController().navigate(
            R.id.action_scan_to_permission,
            Bundle().apply {
                // Both roles are copied from this fragment's arguments, falling back to SENDER and
                // HOST when the key or the arguments are absent.
                putString(
                    "business_role",
                    arguments?.getString("business_role") ?: "SENDER",
                )
                putString(
                    "network_role",
                    arguments?.getString("network_role") ?: "HOST",
                )
            }
        )
    }


    suspend fun ProgressFragment.receiveData(connectionInfo: ConnectionInfo) {
        val types = listOf(
            ItemType.CONTACT, ItemType.SMS, ItemType.CALL_LOG, ItemType.CALENDAR,
            ItemType.APP,
            ItemType.MUSIC, ItemType.PHOTO, ItemType.VIDEO, ItemType.FILE
        )

        AppUtils.log("ProgressFragment", "tryReceiveData() start")

        cloneManager().proxy.clientInfo = connectionInfo
        val cloneInfo = fetchRemoteCloneInfo(connectionInfo)
        // A null clone info ends the call before any category is built, published or cloned.
        if (cloneInfo == null) {
            AppUtils.warn("ProgressFragment", "Failed to get clone info, aborting.")
            return
        }
        AppUtils.log("ProgressFragment", "Success to get clone info: $cloneInfo")

        val clones = ArrayList<Category>()
        // The order of this list sets the order of publishing and fetching, and types absent from
        // the contents are skipped. A record type counts the records the sender's count message
        // ("mdc") gave, which the session's history takes.
        types.forEach { type ->
            cloneInfo.contents?.find { it.type == type }?.let {
                // Worked case: typeCounts holding 120 for CONTACT while the content reports 100
                // gives a count of 120; with no entry in typeCounts it gives 100.
                val item = Category(it.type, it.size, transferViewModel().typeCounts[it.type] ?: it.count)
                item.isSelected = true
                clones.add(item)
            }
        }

        // The session is started only once; later calls leave it untouched
        sessionManager?.let { session ->
            if (session.running.compareAndSet(false, true)) {
                session.scope.launch(block = SaveTransferRecords(false, connectionInfo.name, session, clones))
                // The entries list of each category is registered in taskMap under its type, only
                // on the call that flips running.
                clones.forEach { item -> session.session.taskMap[item.type] = item.entries }
            }
        }
        // Publishing runs before the content lists are fetched, so the published categories still
        // carry the counts from the clone info and the count messages.
        withContext(Dispatchers.Main) { publishClone(clones) }

        clones.forEach {
            AppUtils.log("ProgressFragment", "Receiver: item.size = ${it.totalSize}")
            // Only categories with no entries yet are fetched; an empty fetch leaves the category
            // as it was and starts no clone for it.
            if (it.entries.isEmpty()) {
                val items = cloneManager().getRemoteCloneContentInfo(connectionInfo, it.type)
                if (items.isNotEmpty()) {
                    it.entries = items

                    if (it.type == ItemType.CONTACT || it.type == ItemType.SMS ||
                        it.type == ItemType.CALL_LOG || it.type == ItemType.CALENDAR) {
                        // Worked case: an expected 500 SMS with 480 fetched sets totalCount to
                        // 500; a missing or zero expectation sets 480. Other types always take the
                        // fetched size.
                        val expectedCount = transferViewModel().typeCounts[it.type] ?: 0
                        // Prefer the expected count for this type when one is known
                        it.totalCount = if (expectedCount > 0) expectedCount else items.size
                    } else {
                        it.totalCount = items.size
                    }
                    
                    // One analytics event is sent per fetched category, carrying its type value,
                    // total count and size.
                    val params = mutableMapOf<String, Any?>()
                    params["type"] = it.type.value
                    params["total_cnt"] = it.totalCount
                    params["total_size"] = SizeUtils.toMegabytes(it.totalSize) //总的大小M
                    AppUtils.log("CloneStats", "Clone_Receive_Item: $params")
                    MobclickAgent.onEventObject(AppHolder.app, "Clone_Receive_Item", params)
                    AppUtils.log("ProgressFragment", "Starting clone for ${it.type}, count=${items.size}")
                    cloneManager().startClone(it.type, items)
                }
            }
        }
        AppUtils.log("ProgressFragment", "tryReceiveData() end")
    }

    // Fetches the content list of one type from the sending device; an empty list on any failure
    private fun CloneScanner.getRemoteCloneContentInfo(connectionInfo: ConnectionInfo, type: ItemType): ArrayList<Any> {
        val baseUrl = "http://${connectionInfo.host}:${connectionInfo.port}"
        AppUtils.info("RemoteConnector", "RemoteConnector: URL:$baseUrl")
        val list = ArrayList<Any>()
        try {
            // A body that is not a String throws here and is handled by the catch below.
            val body = Http.get(baseUrl + "/contentlist?type=" + kb.l_2.C(type.value)).body as String
            val array = JSONArray(body)
            for (index in 0 until array.length()) {
                val json = array.getJSONObject(index)
                // Each entry is parsed with the type from its own "type" field rather than the
                // requested type.
                val itemType = ItemType.fromValue(json.optString("type"))
                // An entry without "iscontainer" is parsed as a single item.
                if (if (json.has("iscontainer")) json.getBoolean("iscontainer") else false) {
                    list.add(parseContainer(itemType, json))
                } else {
                    list.add(parseItem(itemType, json))
                }
            }
        } catch (e: Exception) {
            // Entries parsed before the failure stay in the list that is returned.
            AppUtils.error(e, "CloneChannel", "getRemoteCloneContentInfo() failed")
        }
        return list
    }
