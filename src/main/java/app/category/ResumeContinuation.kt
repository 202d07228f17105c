/*
 * Runs one of many suspend tasks picked by an integer kind, so a single callable type can stand in
 * for many different blocks. The constructors fix the kind and up to two operands, and invoke
 * casts those operands to whatever the chosen task expects. The tasks cover several areas:
 * refreshing content categories, reacting to transfer events on the history and result screens,
 * marking items in the history database, reconnecting a client, and building a pairing link.
 * Others read or edit the data store, verify a downloaded APK, load installed packages, guard and
 * drain data store and Room work, and forward flow collection. One task launches another instance
 * (kind 2 starts kind 3), so kinds can chain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "OPT_IN_USAGE_ERROR")

package app.category

import android.content.Context
import android.content.pm.PackageInfo
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Telephony
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.datastore.core.Data
import androidx.datastore.core.InitializerApi
import androidx.datastore.core.MigrationRunner
import androidx.datastore.core.SimpleActor
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.PackagesLoadedTask
import androidx.lifecycle.lifecycleScope
import androidx.room.InvalidationRefresh
import androidx.room.TransactionElement
import androidx.room.util.performSuspending
import appinstall.AppInstallDialog as AppListFragment
import app.apps.AppListTask
import app.lifecycle2.AppHolder as AppGlobals
import connect.ScanStatus as ConnectionStatus
import device.PasswordState as DeviceInfo
import app.device.DeviceType
import app.flow.ForwardingCollector
import app.history.HistoryFragment
import app.history.SettingsLinkListener
import transfer.TransferSqlAction as UpdateItemStatement
import app.hotspot.service.WifiConnector
import com.gallatro.zclone.update.UpdateClickListener as InstallPermissionClickListener
import logging.Logger2
import app.net.Encoding
import app.net.IpCodec
import app.net.NetUtils
import urlbuilder.UrlQueryBuilder
import app.lifecycle.InstallPermissionClickListener as ResultDialogListener
import app.settings.ApplySettingTask
import app.core.MigrationFlow
import app.settings.SettingsEdit
import app.core.dataStore
import androidx.datastore.core.State as StorageState
import app.transfer.TransferItem
import app.ui.ItemStarted
import app.ui.MainAction
import app.ui.MainCallback
import app.ui.ProgressUpdate
import app.ui.StatusUpdate
import app.ui.TransferEvents
import app.ui.TransferFinished
import app.wifi.WifiBandChecker
import app.wifi.WifiNames
import app.wifi.WifiUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gallatro.zclone.MainActivity
import com.gallatro.zclone.MainApplication
import com.gallatro.zclone.data.history.AppDatabase
import com.gallatro.zclone.ui.content.CategoryType
import com.gallatro.zclone.ui.result.ResultFragment
import com.gallatro.zclone.ui.transfer.client.ClientFragment
import com.gallatro.zclone.update.UpdateDialog
import com.gallatro.zclone.update.VerifyApkTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A suspend block whose work is chosen by [kind]; [first] and [second] hold what the chosen work needs.
 */
class ResumeContinuation private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val flags: Int
) : suspend (Any?) -> Any? {

    /**
     * Kind 7: builds the pairing link for this device; flags is only used here and is otherwise
     * always 0.
     */
    constructor(context: Context, device: DeviceInfo, flags: Int) : this(7, context, device, flags)

    /**
     * Kind 15: when invoked, the block receives the value held in the Data, not the Data object
     * itself.
     */
    constructor(block: suspend (Any?) -> Any?, data: Data<*>) : this(15, block, data, 0)

    /**
     * Kind 19: the block receives the state object unchanged.
     */
    constructor(block: suspend (Any?) -> Any?, state: StorageState<*>) : this(19, block, state, 0)

    /**
     * General form; the caller supplies the kind, and flags stays 0.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(kind, first, second, 0)

    /**
     * Used for kinds that read only second, so first is null.
     */
    constructor(second: Any?, kind: Int) : this(kind, null, second, 0)

    /**
     * Casts depend entirely on kind, so a mismatched operand throws ClassCastException. p1 is read
     * only by kinds 1, 12, 14 and 20–22 and by the fallback branch. Any kind outside 0–22 emits p1
     * into second.
     */
    override suspend fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> refreshCategories(second as ContentViewModel)
            1 -> {
                (second as suspend (Any?) -> Any?).invoke(p1)
                Unit
            }
            2 -> watchHistoryEvents(second as HistoryFragment)
            3 -> {
                val fragment = first as HistoryFragment
                // The lazily created view model must be the DAO implementation, or this cast
                // throws.
                val repository = fragment.lazyViewModel.value as transfer.TransferDaoImpl
                val itemId = (second as TransferItem).meta.id
                // Updates the item in the history database, keyed by the fragment's last loaded
                // id.
                performSuspending(repository.database, false, true, UpdateItemStatement(1, fragment.lastLoadedId, itemId))
                Unit
            }
            4 -> watchResultEvents(second as ResultFragment)
            5 -> {
                val fragment = first as ResultFragment
                val repository = fragment.historyRepository
                // Unlike kind 3, the key comes from the fragment's current session rather than a
                // stored id.
                val sessionId = fragment.currentSessionId()
                val itemId = (second as TransferItem).meta.id
                performSuspending(repository.database, false, true, UpdateItemStatement(1, sessionId, itemId))
                Unit
            }
            // A null device selects the scan-restart path inside reconnect.
            6 -> reconnect(first as ClientFragment, second as DeviceInfo?)
            7 -> buildConnectUrl(first as Context, second as DeviceInfo, flags)
            8 -> {
                val data = (first as MainActivity).dataStore.data
                // Only the first value is read; a value that is not a Boolean throws here.
                val enabled = MigrationFlow(data, 0).first() as Boolean
                // The setting is applied on the main thread after the read completes.
                withContext(Dispatchers.Main, ApplySettingTask(second as MainCallback, enabled))
                Unit
            }
            9 -> {
                (first as Context).dataStore.edit(SettingsEdit(0))
                withContext(Dispatchers.Main, MainThreadTask(second as MainAction, 3))
                Unit
            }
            10 -> checkDownloadedApk(second as UpdateDialog)
            11 -> loadInstalledApps(second as AppListFragment)
            12 -> {
                val scope = p1 as CoroutineScope
                // The block must run inside a Room transaction context; if none is present, it
                // fails before the block starts.
                if (scope.coroutineContext[TransactionElement] == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                (second as suspend () -> Any?).invoke()
            }
            13 -> {
                val onDone = second as () -> Any?
                try {
                    (first as InvalidationRefresh).refresh()
                } finally {
                    // onDone runs even when refresh throws, and the exception still propagates
                    // afterwards.
                    onDone()
                }
                Unit
            }
            14 -> {
                // Runs the listed migrations against the initializer passed in as p1.
                MigrationRunner.runMigrations(second as List<Any?>, p1 as InitializerApi<Any?>)
                Unit
            }
            15 -> (first as suspend (Any?) -> Any?).invoke((second as Data<*>).value)
            16 -> drainMessages(second as SimpleActor<Any?>)
            17 -> (first as suspend (Any?) -> Any?).invoke(second)
            // The element is read at invoke time, so any assignment made to the Ref before then is
            // what the block sees.
            18 -> (first as suspend (Any?) -> Any?).invoke((second as Ref.ObjectRef<*>).element)
            // Same behaviour as kind 17; this branch is the one reached through the StorageState
            // constructor.
            19 -> (first as suspend (Any?) -> Any?).invoke(second)
            20 -> {
                val downstream = p1 as FlowCollector<Any?>
                val flag = Ref.BooleanRef()
                (second as SharedFlow<Any?>).collect(ForwardingCollector(flag, 4, downstream))
            }
            21 -> {
                (second as ChannelFlow<Any?>).collectTo(p1 as ProducerScope<Any?>)
                Unit
            }
            22 -> {
                (second as ChannelFlowOperator<Any?, Any?>).flowCollect(p1 as FlowCollector<Any?>)
                Unit
            }
            else -> {
                (second as FlowCollector<Any?>).emit(p1)
                Unit
            }
        }
    }

    /** Marks categories as loading or denied by permission state, then starts loading the marked ones. */
    private suspend fun refreshCategories(viewModel: ContentViewModel): Any {
        // A single CalculatingState instance is shared by every category marked below.
        val loading = CalculatingState.INSTANCE
        // Categories are rebuilt as a new list and published with a single emit.
        val categories = viewModel.categoryState as MutableStateFlow<List<ContentCategory>>
        // Types are gathered here and loaded only after the new list has been emitted.
        val toLoad = ArrayList<CategoryType>()
        val updated = (categories.value as List<ContentCategory>).map { item ->
            var current = item
            val type = current.type
            val status = current.state
            if (type == CategoryType.APPS) {
                // Categories that already succeeded or are still calculating are left alone, so
                // repeated refreshes don't restart work that is in progress.
                if (status !is SuccessState && status !is CalculatingState) {
                    toLoad.add(type)
                    current = ContentCategory.copy(current, loading, 0, 8)
                }
            } else {
                // A category is denied if any one required permission is not granted
                // (checkSelfPermission returns 0 for granted). An empty permission list never
                // denies.
                val permissions = ContentViewModel.getRequiredPermissions(type)
                var denied = false
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(AppGlobals.app, permission) != 0) {
                        denied = true
                        break
                    }
                }
                if (denied) {
                    // An already-denied category keeps its existing object rather than getting a
                    // fresh copy.
                    if (status !is PassThroughInputFilter) {
                        current = ContentCategory.copy(current, PassThroughInputFilter.INSTANCE, 0, 8)
                    }
                } else if (status !is SuccessState && status !is CalculatingState) {
                    toLoad.add(current.type)
                    current = ContentCategory.copy(current, loading, 0, 8)
                }
            }
            current
        }
        // Example: APPS idle, a photo category missing a permission, and a video category that
        // succeeded. APPS becomes loading and is queued, photos becomes denied, and video is
        // unchanged. Observers see this list before the single startLoading call for APPS.
        categories.emit(updated)
        for (type in toLoad) {
            ContentViewModel.startLoading(viewModel, type)
        }
        return Unit
    }

    private suspend fun watchHistoryEvents(fragment: HistoryFragment): Any {
        // Handles events as they arrive; the function returns only once the event source yields no
        // more.
        for (event in TransferEvents.events) {
            if (event is StatusUpdate) {
                // Only status updates whose item state is 2 trigger a database update.
                if (event.item.state == 2) {
                    val item = event.item
                    // -1 means no history has been loaded yet, so there is nothing to update.
                    if (fragment.lastLoadedId != -1L) {
                        // The update runs on the IO dispatcher within the view lifecycle, so it is
                        // cancelled along with the view. It reruns this class as kind 3.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            ResumeContinuation(fragment, item, 3).invoke(this)
                        }
                    }
                }
            } else if (event is TransferFinished) {
                // While this app is still the default SMS app, ask the user to switch back
                if (fragment.requireContext().packageName == Telephony.Sms.getDefaultSmsPackage(fragment.requireContext())) {
                    // The dialog cannot be dismissed by tapping outside it. The positive button
                    // goes through SettingsLinkListener, and the negative button only closes the
                    // dialog.
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("\u6062\u590d\u5b8c\u6210")
                        .setMessage("\u77ed\u4fe1\u5df2\u6210\u529f\u5bfc\u5165\u3002\u4e3a\u4e86\u60a8\u7684\u624b\u673a\u80fd\u6b63\u5e38\u6536\u53d1\u77ed\u4fe1\uff0c\u8bf7\u52a1\u5fc5\u5c06\u5176\u6539\u56de\u7cfb\u7edf\u81ea\u5e26\u7684\u201c\u4fe1\u606f\u201d\u5e94\u7528\u3002")
                        .setCancelable(false)
                        .setPositiveButton("\u53bb\u8bbe\u7f6e", SettingsLinkListener(fragment, 2))
                        .setNegativeButton("\u7a0d\u540e", null)
                        .show()
                }
            }
        }
        return Unit
    }

    private suspend fun watchResultEvents(fragment: ResultFragment): Any {
        for (event in TransferEvents.events) {
            // Every event is logged at error level before it is dispatched.
            Logger2.error("DEBUG_EVENT", "\u6536\u5230\u6d41\u6c34\u7ebf\u4e8b\u4ef6: " + event)
            when (event) {
                is ItemStarted -> fragment.onItemStarted(event.item)
                is StatusUpdate -> fragment.onItemCompleted(event.item)
                is ProgressUpdate -> {
                    // Progress for an item not in the shared list is dropped. Otherwise only that
                    // row is rebound, using the progress payload.
                    val index = TransferEvents.items.indexOf(event.item)
                    if (index != -1) {
                        fragment.adapter.notifyItemRangeChanged(index, 1, "PAYLOAD_PROGRESS")
                    }
                }
                is TransferFinished -> {
                    // binding is asserted non-null, so this throws if the view is gone when the
                    // event arrives.
                    fragment.binding!!.finishButton.isEnabled = true
                    // The prompt needs both an SMS restore in this transfer and this app still
                    // being the default SMS app.
                    if (TransferEvents.smsRestored && fragment.isDefaultSmsApp()) {
                        AlertDialog.Builder(fragment.requireContext())
                            .setTitle("\u6062\u590d\u5b8c\u6210")
                            .setMessage("\u6240\u6709\u6570\u636e\u5df2\u6210\u529f\u5bfc\u5165\u3002\u4e3a\u4e86\u60a8\u7684\u624b\u673a\u80fd\u6b63\u5e38\u6536\u53d1\u77ed\u4fe1\uff0c\u8bf7\u52a1\u5fc5\u5c06\u5176\u6539\u56de\u7cfb\u7edf\u81ea\u5e26\u7684\u201c\u4fe1\u606f\u201d\u5e94\u7528\u3002")
                            .setCancelable(false)
                            .setPositiveButton("\u53bb\u8bbe\u7f6e", ResultDialogListener(fragment, 6))
                            .setNegativeButton("\u7a0d\u540e", null)
                            .show()
                    }
                }
            }
        }
        return Unit
    }

    private suspend fun reconnect(fragment: ClientFragment, device: DeviceInfo?): Any {
        // Waits 350 ms, then checks whether the view was released during the wait.
        delay(350L)
        if (!fragment.isViewReleased) {
            if (device != null) {
                // The session and step are reset before reconnecting with the device's own
                // password.
                fragment.viewModel.session = null
                fragment.viewModel.step = 0
                fragment.unusedFlag = false
                fragment.connectToDevice(device, device.password, true)
            } else if (fragment.unusedFlag) {
                // Without a device, a scan restart is requested through the scanner's handler, but
                // only when the fragment's flag is set.
                fragment.viewModel.step = 0
                fragment.unusedFlag = true
                fragment.setStatus(ConnectionStatus.CONNECTING, "manualConnect")
                (fragment.getScanner() as WifiConnector).handler.sendEmptyMessage(2007)
            }
        }
        return Unit
    }

    /** Builds the pairing link that describes [device] for the other phone. */
    private fun buildConnectUrl(context: Context, device: DeviceInfo, flags: Int): String {
        // The folding loop below uses this as its position counter, starting at 0.
        var index = 0
        val version = 1
        val type = DeviceType.of(device.type)
        // Mode "1" is used only for a hotspot on devices that pass the band check; it is appended
        // directly after the base address.
        val mode = if (type == DeviceType.HOTSPOT && WifiBandChecker.isSupported(context)) "1" else "0"
        val urlBuilder = UrlQueryBuilder()
        val builder = StringBuilder()
        // The query builder writes into the same StringBuilder that already holds the base address
        // and mode.
        urlBuilder.builder = builder
        urlBuilder.separator = '?'
        builder.append("http://transfer.example/").append(mode)
        urlBuilder.add(version, "t")
        if (flags > 0) {
            // Flags are sent in hex and only when positive; for example, 26 becomes "1a".
            urlBuilder.add(Integer.toHexString(flags), "pm")
        }
        val unknownSsid = "<unknown ssid>"
        when (type) {
            DeviceType.HOTSPOT -> {
                // The d parameter is 1 for a hotspot and 2 for WLAN.
                urlBuilder.add(version, "d")
                urlBuilder.add(device.ssid, "sid")
                urlBuilder.add(if (device.flag) 1 else 0, "b")
                // A null or empty password is omitted; otherwise its UTF-8 bytes are encoded.
                if (!TextUtils.isEmpty(device.password)) {
                    urlBuilder.add(Encoding.encode(device.password!!.toByteArray(charset("utf-8"))), "ps")
                }
                // For SSIDs that are not local-only, the raw ip and port are sent. For local-only
                // SSIDs on API 28 and above, only an encoded ip is sent, with no port.
                if (!WifiNames.isLocalOnly(device.ssid)) {
                    urlBuilder.add(device.ip, "ip")
                    urlBuilder.add(device.port, "pi")
                } else if (Build.VERSION.SDK_INT >= 28 && !TextUtils.isEmpty(device.ip)) {
                    val encodedIp = IpCodec.encode(device.ip)
                    if (!TextUtils.isEmpty(encodedIp)) {
                        urlBuilder.add(encodedIp, "ip")
                    }
                }
                val application: MainApplication = AppGlobals.app
                // The local address is looked up on wlan0, and only when the network is connected.
                val localIp: String? = if (!NetUtils.isConnected(application)) {
                    null
                } else {
                    NetUtils.interfaceAddress(application, "wlan0")
                }
                // An empty or loopback address skips the lip, lsid and osid parameters.
                if (!TextUtils.isEmpty(localIp) && "127.0.0.1" != localIp) {
                    val appContext: Context = AppGlobals.app
                    // Each part is parsed, so an address that is not four dotted numbers throws
                    // here, before lip is added.
                    val parts = localIp!!.split("\\.".toRegex())
                    Integer.parseInt(parts[3])
                    Integer.parseInt(parts[2])
                    Integer.parseInt(parts[1])
                    Integer.parseInt(parts[0])
                    val systemService = appContext.applicationContext.getSystemService("wifi") as WifiManager?
                    var info: DhcpInfo? = null
                    // Any failure reading DHCP info is swallowed and leaves info null.
                    try {
                        info = systemService!!.dhcpInfo
                    } catch (e: Exception) {
                    }
                    if (info != null) {
                        val gateway = info.gateway
                        if (gateway != 0) {
                            val ipAddress = info.ipAddress
                            if (ipAddress != 0) {
                                val hostBits = (ipAddress xor gateway) and 0xffffff
                            }
                        }
                    }
                    NetUtils.refresh(AppGlobals.app)
                    // The local address is encoded, and the device is tagged with each extra
                    // parameter that gets added.
                    urlBuilder.add(IpCodec.encode(localIp), "lip")
                    device.addTag("lip")
                    val currentSsid = WifiUtils.currentSsid(context)
                    // The unknown-SSID placeholder is treated the same as an empty SSID.
                    if (!TextUtils.isEmpty(currentSsid) && "<unknown ssid>" != currentSsid) {
                        // SSIDs of four characters or fewer are sent unchanged.
                        if (currentSsid!!.length <= 4) {
                            urlBuilder.add(currentSsid, "lsid")
                            device.addTag("lsid")
                        } else {
                            // Fold longer SSIDs into four characters
                            val bs = ByteArray(4)
                            for (i in 0 until currentSsid.length) {
                                // Each character is XORed into one of four bytes in rotation.
                                // Example: for "ABCDE", slot 0 gets 65 XOR 69 = 4, and the other
                                // slots hold 66, 67 and 68.
                                bs[i % 4] = (bs[i % 4].toInt() xor currentSsid[i].code).toByte()
                            }
                            val builder2 = StringBuilder()
                            while (index < 4) {
                                var value = bs[index].toInt()
                                // Negative bytes are shifted and, if still negative, masked to
                                // 0–255, so the index below is never negative.
                                if (value < 0) {
                                    value += 186
                                    bs[index] = value.toByte()
                                }
                                var charIndex = bs[index].toInt()
                                if (charIndex < 0) {
                                    charIndex = charIndex and 0xff
                                }
                                // Continuing the example, 4, 66, 67 and 68 mod 62 give "4456".
                                builder2.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[charIndex % 62])
                                index++
                            }
                            urlBuilder.add(builder2.toString(), "osid")
                            device.addTag("osid")
                        }
                    }
                }
            }
            DeviceType.WLAN -> {
                urlBuilder.add(2, "d")
                val ssid = WifiUtils.currentSsid(context)
                // The placeholder is sent when the current SSID can't be read.
                urlBuilder.add(if (!TextUtils.isEmpty(ssid)) ssid else unknownSsid, "sid")
                urlBuilder.add(device.ip, "ip")
                urlBuilder.add(device.port, "pi")
            }
            else -> throw IllegalArgumentException("unsupported device type! device : $device")
        }
        return urlBuilder.builder.toString()
    }

    private suspend fun checkDownloadedApk(dialog: UpdateDialog): Any {
        val file = dialog.getApkFile()
        // Verification runs on the IO dispatcher, and its result is stored before the button state
        // is refreshed.
        dialog.readyToInstall = withContext(Dispatchers.IO, VerifyApkTask(file, dialog)) as Boolean
        dialog.updateButtonState()
        // The confirm listener is attached only after verification finishes.
        dialog.binding.btnConfirm.setOnClickListener(InstallPermissionClickListener(dialog, 1))
        return Unit
    }

    private suspend fun loadInstalledApps(fragment: AppListFragment): Any {
        try {
            // Flags 0 requests only basic package information.
            val packages: List<PackageInfo> = fragment.requireContext().packageManager.getInstalledPackages(0)
            withContext(Dispatchers.Main, PackagesLoadedTask(packages, fragment, 7))
        } catch (e: Exception) {
            // On failure the error task runs instead of the success task. Either way, the finally
            // block then runs task 1 on the main thread.
            withContext(Dispatchers.Main, AppListTask(fragment, 0))
        } finally {
            withContext(Dispatchers.Main, AppListTask(fragment, 1))
        }
        return Unit
    }

    /** Hands queued messages to the actor until none remain. */
    private suspend fun drainMessages(actor: SimpleActor<Any?>): Any {
        // Throws IllegalStateException if called with no counted messages.
        check(actor.remainingMessages.get() > 0)
        do {
            // Cancellation is checked before each message is taken.
            actor.scope.coroutineContext.ensureActive()
            actor.consumeMessage.invoke(actor.messageQueue.receive())
        } while (actor.remainingMessages.decrementAndGet() != 0)
        return Unit
    }
}
