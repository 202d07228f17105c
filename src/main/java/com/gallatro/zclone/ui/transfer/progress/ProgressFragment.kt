/*
 * Drives the data-transfer progress screen for both the sending and the receiving phone, choosing
 * its behaviour through isSender(). When the view is created, it registers three listeners and one
 * handler on the CloneManager taken from the NftService, and onDestroyViewEx removes them. After
 * that, the sender saves and registers its items, reports per-type counts and a final "mds" marker
 * to the peer. The receiver instead waits behind a loading view until publishClone fills the list.
 * Both roles leave through navigateToResult, which is guarded so it runs once per fragment
 * instance. State is split between an activity-scoped SelectViewModel holding the chosen items and
 * a fragment-scoped ProgressViewModel holding the progress rows.
 */
package com.gallatro.zclone.ui.transfer.progress

import adapter.ProgressHeaderAdapter
import adapter.ProgressItemAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch2.HostFragmentOwner
import clone.download.CloneManager
import com.umeng.analytics.MobclickAgent
import com.sollera.nft.channel.message.Message
import com.sollera.nft.clone.message.CloneMessages
import com.gallatro.zclone.R
import com.gallatro.zclone.databinding.FragmentProgressBinding
import app.category.SortComparator
import app.lifecycle2.AppHolder
import urlbuilder.CodedException
import format.toMegabytes
import http.HttpHelper
import info.CloneInfo
import model.DownloadItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import transfer.ui.HotspotUserChangeListener
import logging.Logger2
import message.ProgressMessage
import content.ItemType
import nav.NavHelper
import org.json.JSONObject
import net.draverix.ConnectionInfo
import app.transfer.progress.ProgressFlowWatcher
import app.transfer.progress.DisconnectTimeout
import app.transfer.progress.NoopTransferListener
import app.transfer.progress.ProgressMessageHandler
import app.transfer.progress.ProgressRecordListener
import app.transfer.progress.ProgressViewModel
import app.transfer.progress.SaveTransferRecords
import app.transfer.progress.TransferSessionManager
import app.ui.ProgressViewModel as SelectViewModel
import app.ui.TransferState
import app.hotspot.service.NftService
import app.presence.PresenceCache
import app.lifecycle.LifecycleSuspendTask
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class ProgressFragment : HostFragmentOwner() {

    /**
     * Scoped to the activity's store, so it is the same instance the earlier selection screens
     * used and still holds their chosen items.
     */
    val uiViewModelLazy = createViewModelLazy(
        viewModelClass = SelectViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Scoped to this fragment, so the progress rows survive view recreation but not the fragment
     * itself.
     */
    val progressViewModelLazy: Lazy<ProgressViewModel> = viewModels<ProgressViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyViewEx; code that can run after the view is gone
     * reaches it with ?. instead of !!.
     */
    @JvmField var binding: FragmentProgressBinding? = null
    /**
     * The receiver's ProgressFlowWatcher coroutine; it is cancelled when the view is destroyed and
     * when leaving for the result screen.
     */
    var loadJob: Job? = null
    var pendingTime: Long = 0
    /**
     * Set on the first navigateToResult call and never cleared, so later exits are ignored.
     */
    var isNavigating = false
    /**
     * Created anew for each view, and stopped and dropped in onDestroyViewEx.
     */
    var sessionManager: TransferSessionManager? = null

    // Connection info is resolved once and then reused
    var cachedConnectionInfo: ConnectionInfo? = null

    // When progress was last mirrored to the peer (ProgressRecordListener sends at most every 200 ms)
    @JvmField var lastSyncTime: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return FragmentProgressBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    /**
     * The reported page name depends on whether this side is sending or receiving.
     */
    override fun getPageName() = if (isSender()) "Transfer_Progress_Old" else "Transfer_Progress_New"

    /**
     * Teardown mirrors onViewCreatedEx so that a recreated view does not leave the manager holding
     * listeners bound to a dead view.
     */
    override fun onDestroyViewEx() {
        loadJob?.cancel()

        // 移除频道监听
        (channelService as NftService).monitor.onPeerAdded(userChangeListener)

        // 移除文件传输监听
        cloneManager().proxy.listeners.remove(recordListener)
        cloneManager().listeners.remove(transferListener)
        cloneManager().messageHub.handlers.remove(messageHandler)

        // The session manager is stopped before the binding is cleared.
        sessionManager?.stop(false)
        sessionManager = null
        binding = null
    }

    override fun onViewCreatedEx(view: View) {
        Logger2.info("ProgressFragment", "onViewCreatedEx isSender=${isSender()}")

        // The title and initial visibility depend on the role: the sender shows the list at once,
        // while the receiver shows the waiting group until publishClone swaps them.
        binding!!.titleBar.titleView.text = if (isSender()) "发送数据" else "接收数据"
        binding!!.titleBar.backView.setOnClickListener { showExitDialog() }

        binding!!.progressList.apply {
            layoutManager = LinearLayoutManager(context)
            // The header adapter comes first and the per-item adapter second, rendered as one
            // scrolling list.
            adapter = ConcatAdapter(firstItemLazy.value, secondItemLazy.value)
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }

        if (isSender()) {
            binding!!.groupLoading.visibility = View.GONE
            binding!!.progressList.visibility = View.VISIBLE
        } else {
            binding!!.tvWaitingTitle.text = "正在等待旧手机发送数据..."
            binding!!.groupLoading.visibility = View.VISIBLE
            binding!!.progressList.visibility = View.INVISIBLE
        }

        // Tied to viewLifecycleOwner so the callback is removed with the view; back presses go
        // through the same exit dialog as the title-bar back button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })

        sessionManager = TransferSessionManager(cloneManager())

        // 监听频道消息
        (channelService as NftService).monitor.onPeerRemoved(userChangeListener)

        cloneManager().proxy.listeners.add(recordListener)
        cloneManager().listeners.add(transferListener)
        cloneManager().messageHub.handlers.add(messageHandler)

        val items = uiViewModelLazy.value.items

        // 获取连接信息
        val host = resolveConnectionInfo()

        if (isSender()) {
            // The transfer is only started when the view model has no rows yet, so a recreated
            // view keeps the progress already made instead of resetting it.
            if (transferViewModel().uiStateFlow.value.items.isEmpty()) {
                transferViewModel().startTransfer(items)
            }

            // Sending needs both a known peer and a non-empty selection; otherwise only a warning
            // is logged and nothing is sent.
            if (host != null && items.isNotEmpty()) {
                startSending(items, host)
            } else {
                Logger2.warn("ProgressFragment", "Cannot start send: Host or Items empty")
            }

        } else {
            // Receiver Logic Start
            if (!connectStarted.get()) {
                // The watcher is launched only when no connection has started and no earlier
                // watcher is still active, which prevents two watchers polling at once.
                val jobList = loadJob
                if (jobList == null || !jobList.isActive) {
                    loadJob = lifecycleScope.launch(block = ProgressFlowWatcher(this, 1))
                }
            }
        }

        // Launched for both roles on every view creation.
        lifecycleScope.launch(block = LifecycleSuspendTask(this))
    }

    /**
     * A null result is also stored, but because the check is for non-null, a later call will query
     * the presence cache again. Only the first online session is used.
     */
    fun resolveConnectionInfo(): ConnectionInfo? {
        if (cachedConnectionInfo != null) {
            return cachedConnectionInfo
        }

        // Only fetch from the presence cache if none has been cached yet.
        val fetched =
            ((channelService as NftService).monitor.store as PresenceCache).onlineSessions().firstOrNull() as ConnectionInfo?

        cachedConnectionInfo = fetched
        return fetched
    }

    fun cloneManager(): CloneManager = (channelService as NftService).cloneManager

    // The receiver's rows, once the sender's clone info is known: the waiting view gives way to the list.
    fun publishClone(items: List<DownloadItem>) {
        transferViewModel().startTransfer(items)
        binding?.groupLoading?.visibility = View.GONE
        binding?.progressList?.visibility = View.VISIBLE
    }

    /**
     * Every progress read and write in this class goes through this fragment-scoped view model.
     */
    fun transferViewModel(): ProgressViewModel {
        return progressViewModelLazy.value
    }

    /**
     * Once every row is done, the user leaves straight away with reason "finish". Otherwise they
     * must confirm, and the dialog cannot be dismissed without choosing one of its two buttons.
     */
    fun showExitDialog() {
        if (transferViewModel().uiStateFlow.value.allDone == true) { navigateToResult("finish"); return }
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.progress_exit_dlg_content)
            .setPositiveButton(R.string.common_exit_caps) { _, _ ->
                if (isSender()) Toast.makeText(requireContext(), R.string.sender_toast_clone_stop, Toast.LENGTH_SHORT).show()
                else Toast.makeText(requireContext(), R.string.receiver_toast_clone_stop, Toast.LENGTH_SHORT).show()
                // A confirmed exit is reported as "break", after a toast worded for the sending or
                // receiving side.
                navigateToResult("break")
            }
            .setNegativeButton(R.string.common_text_cancel) { _, _ ->
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Publishes the final rows to TransferState and moves to the result screen, passing the role
     * details and the session id.
     */
    fun navigateToResult(reason: String) {
        if (isNavigating) return
        isNavigating = true

        loadJob?.cancel()

        // TransferState is reset before the sorted snapshot of the current rows is stored, so the
        // result screen sees only this session.
        TransferState.reset()

        val currentProgressItems = transferViewModel().uiStateFlow.value.items

        TransferState.sortedItems = currentProgressItems.sortedWith(SortComparator(5))

        try {
            val args = Bundle().apply {
                // The sender passes portal "CONNECT" and the receiver "SEND". Missing arguments
                // fall back to "SENDER" and "HOST", and a missing session manager gives sessionId
                // -1.
                val portal = if (isSender()) "CONNECT" else "SEND"
                putString("portal", portal)
                val myRole = arguments?.getString("business_role") ?: "SENDER"
                putString("business_role", myRole)
                val networkRole = arguments?.getString("network_role") ?: "HOST"
                putString("network_role", networkRole)
                val sessionIdFromManager: Long = sessionManager?.transferId ?: -1L
                putLong("sessionId", sessionIdFromManager)
                Logger2.info("ProgressFragment", "Navigating to Result with sessionId: $sessionIdFromManager")
            }

            // The result is reported as the receiver when isSender() is false.
            transferViewModel().reportActionResult(reason, !isSender())
            NavHelper.findNavController(requireActivity()).navigate(R.id.action_transfer_to_result, args)
        } catch (e: Exception) {
            // A failure here is only logged; isNavigating stays true, so further exit attempts do
            // nothing.
            Logger2.error("ProgressFragment", "Navigate to result failed", e)
        }
    }

    /**
     * The list adapters are created lazily on first use in onViewCreatedEx, and both receive this
     * fragment.
     */
    val firstItemLazy = lazy { ProgressHeaderAdapter(this) }
    val secondItemLazy = lazy { ProgressItemAdapter(this) }
    /**
     * Makes the one-time data setup in startSending run at most once per fragment instance.
     */
    val dataSaveStarted = AtomicBoolean(false)
    /**
     * When already set, the receiver does not launch ProgressFlowWatcher.
     */
    val connectStarted = AtomicBoolean(false)

    val userChangeListener = HotspotUserChangeListener(this, 1)

    val messageHandler = ProgressMessageHandler(this)
    val recordListener = ProgressRecordListener(this)
    val transferListener = NoopTransferListener()

    /**
     * Prepares and announces the items for the sender, called from onViewCreatedEx once the peer
     * is known. The setup block is guarded by dataSaveStarted, but the count and "mds" messages at
     * the end are sent on every call.
     */
    fun startSending(items: List<DownloadItem>, host: ConnectionInfo) {
        val callLogType = ItemType.CALL_LOG
        val smsType = ItemType.SMS

        // Determine if the receiver (host) is iOS.
        val isReceiverIos = host.platform?.equals("ios", ignoreCase = true) == true

        // Covers saving records, filling the manager's task map, analytics, and marking skipped
        // rows.
        if (dataSaveStarted.compareAndSet(false, true)) {
            Logger2.info("ProgressFragment", "Sender: Initializing Data (saveCloneData)...")

            // If the receiver is iOS, SMS/CallLog are skipped from data storage.
            val saveItems =
            if (isReceiverIos) { items.filter { (it.type != smsType && it.type != callLogType) } } else { items }

            // Save the clone data once per session, under the host's name
            val manager = sessionManager
            if (manager != null) {
                val hostName: String = host.name
                // A second guard on the session manager itself, so records are saved once per
                // session even if another caller already did so. The save runs in the manager's
                // own scope under the peer's name.
                if (manager.dataSaved.compareAndSet(false, true)) {
                    manager.scope.launch(block = SaveTransferRecords(true, hostName, manager, saveItems))
                    saveItems.forEach {
                        manager.session.taskMap[it.type] = it.entries
                    }
                }
            }

            // Feed data to Service for file sending
            saveItems.forEach { item ->
                cloneManager().taskMap[item.type] = item.entries
                val kv: MutableMap<String, Any> = LinkedHashMap()
                kv.put("type", item.type.key)
                kv.put("total_cnt", item.totalCount)
                kv.put("total_size", item.totalSize.toMegabytes())
                kv.put("type_cnt", item.typeCount)
                kv.put("type_size", item.typeSize.toMegabytes())
                Logger2.info("CloneStats", "Clone_Send_Item: $kv")
                MobclickAgent.onEventObject(AppHolder.app, "Clone_Send_Item", kv)
            }

            // Update UI for iOS special types if Receiver is iOS
            if (isReceiverIos) {
                // Rows that an iOS receiver cannot take are copied, marked as not transferring and
                // skipped, and written back, with one publishProgress call per updated row. Types
                // missing from the rows are ignored.
                items.filter { it.type == callLogType || it.type == smsType }.forEach { item ->
                    val viewModel = transferViewModel()
                    val index = viewModel.items.indexOfFirst { it.type == item.type }
                    if (index != -1) {
                        val updated = viewModel.items[index].copy()
                        updated.isTransferring = false
                        updated.isSkipped = true
                        viewModel.items[index] = updated
                        viewModel.publishProgress()
                    }
                }
            }
        }

        // If Receiver is iOS, don't send data for special types.
        // If Receiver is Android, send EVERYTHING.
        val validItems = if (isReceiverIos) { items.filter { it.type != callLogType && it.type != smsType } } else { items }
        validItems.forEach { item ->
            val type = item.type
            // Only contacts, SMS, call logs and calendar get a separate count message. For an iOS
            // receiver the validItems filter already removes SMS and call logs, which leaves
            // contacts and calendar.
            if (type == ItemType.CONTACT || type == ItemType.SMS ||
                type == ItemType.CALL_LOG || type == ItemType.CALENDAR) {

                val count = item.totalCount

                // Target the specific connection ID
                val tId: String = host.id
                // A failure building or sending one count is logged and does not stop the other
                // types or the final marker.
                try {
                    val countPayload = JSONObject().apply {
                        put("type", type.key)
                        put("count", count)
                    }
                    sendMessage(ProgressMessage("mdc", countPayload), tId)
                } catch (e: Exception) {
                    Logger2.warn(e, "ProgressFragment", "sendMetadataCount error")
                }
            }
        }
        Logger2.info("ProgressFragment", "Sender: Sending MSG_TYPE_DATA_SENT")
        // The "mds" marker is sent after all count messages for this call.
        sendMessage(ProgressMessage("mds"), host.id)
    }

    /**
     * Messages with a null target or an empty text form are dropped silently. Sending runs on a
     * new plain thread, so the caller does not wait for hub.promise.
     */
    fun sendMessage(message: ProgressMessage, targetId: String?) {
        if (targetId == null) return
        val text = message.toString()
        if (!TextUtils.isEmpty(text)) {
            val manager = cloneManager()
            val msg: Message = CloneMessages.SendMessage(text)
            msg.setTo(targetId)
            val hub = manager.messageHub
            Thread { hub.promise(msg) }.start()
        }
    }

    /**
     * The work runs in DisconnectTimeout on the main dispatcher, inside the fragment's lifecycle
     * scope.
     */
    fun showDisconnectView(isDisconnect: Boolean, isShowExitDialog: Boolean) {
        Logger2.info("ProgressFragment", "showDisconnectView: show=$isDisconnect, isUserQuit=$isShowExitDialog")
        lifecycleScope.launch(context = Dispatchers.Main, block = DisconnectTimeout(this, isDisconnect, isShowExitDialog))
    }

    // Polls the remote clone info, retrying while it is missing or has no items.
    suspend fun fetchRemoteCloneInfo(connection: ConnectionInfo): CloneInfo? {
        var info: CloneInfo? = null
        // With RETRY_COUNT 3, the post-decrement check passes for 3, 2 and 1, giving at most three
        // requests. Each failed attempt, including the last, is followed by a 2-second delay, so
        // the worst case is about 6 seconds of waiting.
        var attemptsLeft = RETRY_COUNT
        while (attemptsLeft-- > 0) {
            cloneManager()
            val url = "http://${connection.ip}:${connection.port}"
            Logger2.debug("RemoteConnector", "RemoteConnector: URL:$url")
            // An I/O failure and a parse failure both become code 1, and an empty or null body
            // becomes code 0. All three are logged and turn the attempt's result into null.
            info = try {
                val json = try {
                    HttpHelper.get("$url/cloneinfo").body as String?
                } catch (e: IOException) {
                    throw CodedException(1, e.toString())
                }
                if (json == null || json.isEmpty()) {
                    throw CodedException(0, "json is null or empty.")
                }
                Logger2.verbose("CloneChannel", "getRemoteCloneInfo() json = $json")
                try {
                    CloneInfo(JSONObject(json))
                } catch (e: Exception) {
                    throw CodedException(1, e.toString())
                }
            } catch (error: CodedException) {
                Logger2.warn(error, "CloneChannel", "getRemoteCloneInfo() error")
                null
            }
            // Polling stops only when info has at least one item. Otherwise the last info is
            // returned when attempts run out, which may be non-null with empty items, or null.
            if (!info?.items.isNullOrEmpty()) {
                break
            }
            try {
                delay(2000L)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
        }
        return info
    }

    companion object {
        private const val RETRY_COUNT: Int = 3
    }
}
