/*
 * Runs the receiving side's QR-scan screen: it inflates and binds the scan layout, wires click
 * handlers, asks for camera permission and starts discovery through the channel service that
 * getScanner returns. Every status change goes through setStatus, which runs updateUi on the main
 * thread. updateUi shows or hides the connection dialog and calls updateScannerState.
 * updateScannerState resumes the camera only while the screen is not paused, no dialog is held,
 * the status is neither CONNECTING nor CONNECTED and the shared view model has no session.
 * connectToDevice moves the status to CONNECTING and fills scanStats, which onDestroyViewEx
 * reports along with whether the chosen device was seen in the connector's snapshot.
 */
package com.gallatro.zclone.ui.transfer.client

import action.UiAction
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import binding.SettingsBinding
import app.toggle.CallbackAdapter
import app.hotspot.service.WifiConnector as ClientChannel
import app.hotspot.service.NftService as TransferChannel
import com.google.android.material.button.MaterialButton
import com.sollera.qrcode.QRScanView
import com.gallatro.zclone.MainActivity
import com.gallatro.zclone.R
import app.connect.ClientActionCallback
import app.connect.ClientClickListener
import app.connect.ClientReasonCallback
import app.connect.ClientScanJob
import app.connect.ClientUserListener
import app.connect.Connect5GNotSupportDialog
import app.connect.ConnectStatusHandler
import connect.ConnectionDialog
import app.connect.TaggedWrapper as ScanResultHandler
import connect.ScanStatus
import app.connect.PasswordDialog as SecondaryDialog
import app.lifecycle2.AppHolder
import device.PasswordState
import app.dispatch2.HostFragmentOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import app.history.DispatchingFunction as PermissionResultHandler
import app.presence.PresenceUpdater
import control.ScanController
import session.ConnectListener as ChannelScanner
import stats.ScanStats
import stats.SessionTimer
import app.media.MediaUtils
import app.transfer.TransferViewModel
import app.wifi.WifiBandChecker

/**
 * Listeners and dialogs are kept in fields so the same instances added in onViewCreatedEx can be
 * found and removed again in onDestroyViewEx.
 */
class ClientFragment : HostFragmentOwner() {

    /**
     * Set in onCreateViewEx and cleared in onDestroyViewEx; every `viewBinding!!` below must run
     * only between those two calls.
     */
    @JvmField var viewBinding: SettingsBinding? = null

    /**
     * True from onPauseEx until onResumeEx; it stops camera scanning in updateScannerState and
     * keeps connectToDevice and updateUi from showing dialogs.
     */
    @JvmField var paused = false

    /**
     * Coroutine started by restartScanJob; cancelled on pause, on view destruction and before each
     * restart, so at most one is kept.
     */
    var scanJob: Job? = null

    /**
     * Device most recently passed to connectToDevice; onDestroyViewEx looks for its ssid in the
     * connector snapshot to set scanStats.matched.
     */
    @JvmField var connectingDevice: PasswordState? = null

    @JvmField var unusedFlag = false

    /**
     * A non-null connectDialog or secondaryDialog makes updateScannerState pause the camera, so
     * these must be nulled when their dialogs go away.
     */
    var connectDialog: ConnectionDialog? = null
    @JvmField var secondaryDialog: SecondaryDialog? = null
    var notSupportDialog: Connect5GNotSupportDialog? = null

    /**
     * Scoped to the parent fragment, so its session is shared with the parent; a non-null session
     * blocks scanning.
     */
    val viewModel: TransferViewModel by viewModels({ requireParentFragment() })

    /**
     * Starts at INITING; updateUi acts only when a different status arrives, so repeating the same
     * status does nothing.
     */
    @JvmField var status: ScanStatus = ScanStatus.INITING

    /**
     * Connection type 4 is the value connectToDevice logs as NONE; it stays so until a connect
     * attempt sets it.
     */
    @JvmField val scanStats = ScanStats().apply {
        connectionType = 4
        ssid = null
        extraInfo = null
        running = false
        completed = false
        localId = null
        remoteId = null
    }

    val sessionStats = SessionTimer().apply {
        active = false
        stopped = false
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created, not from onViewCreatedEx.
     */
    @JvmField val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CallbackAdapter(6, this) as ActivityResultCallback<Boolean>
    )

    val deviceListener = ClientUserListener(this, 0)

    val scannerListener = ClientUserListener(this, 1)

    val connectionListener = ConnectStatusHandler(this)

    /**
     * Each required child is looked up in layout order, and missingId is moved forward just before
     * each lookup. A failed lookup breaks out of the `do … while (false)` block with missingId
     * naming that child. For example, if back_view is absent, the loop stops at the second lookup
     * and the exception names back_view's resource.
     */
    override fun onCreateViewEx(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_qr_scan, container, false)
        // id of the first required child that is missing, reported below
        var missingId = R.id.above_layout
        bind@ do {
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.above_layout) == null) break@bind
            missingId = R.id.back_view
            val backView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.back_view) ?: break@bind
            missingId = R.id.below_layout
            val belowLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.below_layout) ?: break@bind
            missingId = R.id.bottom_area_anchor
            val bottomAreaAnchor =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_area_anchor) ?: break@bind
            missingId = R.id.iv_step_arrow1
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_step_arrow1) == null) break@bind
            missingId = R.id.iv_step_arrow2
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_step_arrow2) == null) break@bind
            missingId = R.id.request_camera_permission_layout
            val requestCameraPermissionLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.request_camera_permission_layout)
                    ?: break@bind
            missingId = R.id.request_permission_btn
            val requestPermissionBtn =
                ViewBindings.findChildViewById<MaterialButton>(view, R.id.request_permission_btn) ?: break@bind
            missingId = R.id.scan_anchor
            if (ViewBindings.findChildViewById<Space>(view, R.id.scan_anchor) == null) break@bind
            missingId = R.id.scan_view
            val scanView = ViewBindings.findChildViewById<QRScanView>(view, R.id.scan_view) ?: break@bind
            missingId = R.id.step_layout
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.step_layout) == null) break@bind
            missingId = R.id.title_layout
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title_layout) == null) break@bind
            missingId = R.id.title_text
            if (ViewBindings.findChildViewById<TextView>(view, R.id.title_text) == null) break@bind
            missingId = R.id.tv_bottom_install_app
            val tvBottomInstallApp =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_bottom_install_app) ?: break@bind
            missingId = R.id.tv_qr_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_qr_title) == null) break@bind
            missingId = R.id.tv_step_desc1
            val tvStepDesc1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_desc1) ?: break@bind
            missingId = R.id.tv_step_desc2
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_desc2) == null) break@bind
            missingId = R.id.tv_step_desc3
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_desc3) == null) break@bind
            missingId = R.id.tv_step_num1
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_num1) == null) break@bind
            missingId = R.id.tv_step_num2
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_num2) == null) break@bind
            missingId = R.id.tv_step_num3
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_step_num3) == null) break@bind
            // The layout root must be a ConstraintLayout; the cast throws otherwise.
            val root = view as ConstraintLayout
            viewBinding = SettingsBinding(
                root,
                backView,
                belowLayout,
                bottomAreaAnchor,
                requestCameraPermissionLayout,
                requestPermissionBtn,
                scanView,
                tvBottomInstallApp,
                tvStepDesc1
            )
            return root
        } while (false)
        // Reached only through a break, so a partly bound layout is never returned.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getStatsName() = "Transfer_Scan"

    /**
     * Records whether the connecting device was seen in the scan, reports the stats, then undoes
     * the status bar colour and the listener registrations made in onViewCreatedEx.
     */
    override fun onDestroyViewEx() {
        val scanStats = this.scanStats
        connectingDevice?.let {
            connectedDevice ->
            val deviceSsid = connectedDevice.ssid
            var deviceInScan = false

            // Each snapshot element is cast to PasswordState; a failing cast is logged and matched
            // stays false. A device with a null ssid also leaves matched false.
            val list1 = (getScanner() as ClientChannel).prefsHolder.snapshot()

            if (deviceSsid != null) {
                try {
                    deviceInScan = list1.any { deviceSsid == (it as PasswordState).ssid }
                } catch (e: Exception) {
                    Logger2.info("TS.ScanStats", "unexpect Exception : $e")
                }
            }
            scanStats.matched = deviceInScan
        }

        val session = (getScanner() as TransferChannel).monitor.state as PresenceUpdater
        // Reported once per view, with the presence updater's session taken from the channel
        // monitor.
        MediaUtils.reportConnectionInfo(scanStats, null, session.session, false)
        scanJob?.cancel()
        scanJob = null
        // Puts back the status bar colour that onViewCreatedEx switched to black.
        if (activity is MainActivity) {
            val color = resources.getColor(R.color.status_color, requireContext().theme)
            (activity as MainActivity).setStatusBarColor(color)
        }
        (getScanner() as TransferChannel).monitor.userListeners.remove(deviceListener)
        (getScanner() as TransferChannel).monitor.onPeerAdded(scannerListener)
        (getScanner() as ClientChannel).callbacks.remove(connectionListener)
        viewBinding = null
    }

    /**
     * paused is set before updateScannerState so shouldScan comes out false and the camera pauses.
     */
    override fun onPauseEx() {
        paused = true
        scanJob?.cancel()
        scanJob = null
        updateScannerState("onPauseEx")
    }

    /**
     * Clears paused and re-evaluates scanning. It then hides the permission prompt only when the
     * camera permission is already granted. A denied check, a throwing check or a null context
     * leaves the prompt visible.
     */
    override fun onResumeEx() {
        Logger2.info("ScanFragment", "onResumeEx...................")
        paused = false
        updateScannerState("onResumeEx")
        val ctx = context
        if (ctx != null) {
            try {
                if (ContextCompat.checkSelfPermission(ctx, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            } catch (r1: Throwable) {
                return
            }
            viewBinding!!.requestCameraPermissionLayout.visibility = View.GONE
        }
    }

    /**
     * Wires the view, requests the camera permission, prepares the scan view, registers the
     * channel listeners and finally starts scanning.
     */
    override fun onViewCreatedEx(view: View) {
        parentFragmentManager.setFragmentResultListener(
            "permission_request_key",
            this,
            CallbackAdapter(4, PermissionResultHandler(1, this))
        )

        viewBinding!!.belowLayout.setOnClickListener(ClientClickListener(this, 0))
        viewBinding!!.back.setOnClickListener(ClientClickListener(this, 1))
        viewBinding!!.appInstallDesc.text = getString(R.string.receiver_install_app, getString(R.string.app_name))
        viewBinding!!.appOpenTitle.text = getString(R.string.receiver_open_app, "换机助手")
        viewBinding!!.bottomAreaAnchor.setOnClickListener(ClientClickListener(this, 2))
        viewBinding!!.requestPermissionBtn.setOnClickListener(ClientClickListener(this, 3))
        // The permission request runs on every view creation; its result goes to the adapter
        // registered in permissionLauncher.
        permissionLauncher.launch("android.permission.CAMERA")

        val scanView = viewBinding!!.scanView
        requireContext()
        // The callback must be set here, before any status change, because updateScannerState
        // throws "init first" when pausing a scan view that has no callback.
        scanView.callback = ScanResultHandler(0, this)
        // The controller is created once per scan view and needs an Activity context; the cast
        // fails for any other context.
        if (scanView.scanController == null) {
            val scanContext = scanView.context
            try {
                scanView.scanController = ScanController(scanContext as Activity)
            } catch (e: Exception) {
                // the view is not hosted by an Activity; scanning runs without the controller
            }
        }
        if (activity is MainActivity) {
            (activity as MainActivity).setStatusBarColor(Color.BLACK)
        }
        transferFragment!!.transferViewModel.hasAttachedFragment = true

        val listeners = (getScanner() as TransferChannel).monitor.userListeners
        // Membership checks stop a recreated view from registering the same listener twice.
        if (!listeners.contains(deviceListener)) {
            listeners.add(deviceListener)
        }
        (getScanner() as TransferChannel).monitor.onPeerRemoved(scannerListener)
        val callbacks = (getScanner() as ClientChannel).callbacks
        if (!callbacks.contains(connectionListener)) {
            callbacks.add(connectionListener)
        }

        // startScan runs last, so the listeners are already in place when message 2001 is sent.
        scanStats.running = true
        sessionStats.active = true
        startScan()
    }

    /**
     * A 5 GHz device on a phone without 5 GHz support is never connected. Instead, unless the
     * screen is paused, a not-supported dialog replaces any earlier one. A second call while
     * already CONNECTING is ignored.
     */
    fun connectToDevice(
        device: PasswordState,
        status: String,
        dialog: Boolean
    ) {
        if (!WifiBandChecker.is5GhzSupported(context) && device.is5g) {
            if (paused) {
                return
            }
            val previousDialog = notSupportDialog
            if (previousDialog != null && previousDialog.isAdded) {
                val shownDialog = previousDialog.dialog
                if (shownDialog != null && shownDialog.isShowing) {
                    // The old dialog's callback is cleared before dismissing it, so closing it
                    // does not run that callback.
                    previousDialog.dismissCallback = null
                    previousDialog.dismiss()
                }
            }
            val notSupport = Connect5GNotSupportDialog()
            notSupport.dismissCallback = ClientReasonCallback(this, 0)
            notSupportDialog = notSupport
            try {
                notSupport.show(childFragmentManager, "5g_not_support")
            } catch (th: Throwable) {
                // If the dialog cannot be shown, the scan job is restarted so the screen does not
                // stall.
                restartScanJob()
            }
            return
        }
        if (this.status == ScanStatus.CONNECTING) {
            return
        }
        connectingDevice = device
        // The status becomes CONNECTING before connectTo, so the camera pauses for the attempt
        // when this runs on the main thread; off the main thread, the change is posted.
        setStatus(ScanStatus.CONNECTING, "connectToDevice")
        Logger2.info("ScanFragment", "doConnectDevice ")
        (getScanner() as ClientChannel).connectTo(device, status, dialog)
        val conn = device.connectType
        val isHotspotConnection = if (conn == 1) 1 else 0

        Logger2.info("TS.ScanStats", "---------------notifyConnectionType: isHotspotConnection = ${isHotspotConnection == 1}")
        Logger2.info("TS.ScanStats", "---------------notifyConnectionSsid: notifyConnectionSsid = ${device.ssid}")

        // connectType 1 maps to 1 (AP), 2 to 2 (LAN) and anything else to 4 (NONE). For example,
        // connectType 2 gives connectionType 2, logs "LAN" and leaves stats.ssid untouched.
        val connectionType = when (conn) {
            1 -> 1
            2 -> 2
            else -> 4
        }

        val stats = scanStats
        Logger2.info("TS.ScanStats", "Client--------notifyConnecting: " +
            when (connectionType) {
                1 -> "AP"
                2 -> "LAN"
                3 -> "WIDI"
                4 -> "NONE"
                else -> "null"
            })

        stats.connectTime = System.currentTimeMillis()
        stats.connectionType = connectionType

        // String templates turn a null ip or port into the text "null".
        stats.localId = "${device.ip}"
        stats.remoteId = "${device.port}"

        // The current network name is recorded only for hotspot connections.
        if (isHotspotConnection == 1) {
            stats.ssid = MediaUtils.getCurrentSsid(AppHolder.app)
        }
    }

    /**
     * channelService must be set and be a ChannelScanner, or this throws; callers cast the result
     * again to the connector or transfer type they need.
     */
    fun getScanner(): ChannelScanner {
        return channelService!! as ChannelScanner
    }

    /**
     * Dismisses only a dialog that is attached and showing, but always drops the reference, so
     * updateScannerState can resume scanning afterwards.
     */
    fun hideConnectPopup(status: String) {
        Logger2.info("ScanFragment", "hideConnectPopup, reason: $status")
        val dialog = connectDialog
        if (dialog != null && dialog.isAdded) {
            val shownDialog = dialog.dialog
            if (shownDialog != null && shownDialog.isShowing) {
                dialog.dismiss()
            }
        }
        connectDialog = null
    }

    /**
     * The job runs in the view lifecycle scope, so it is also cancelled when the view is
     * destroyed.
     */
    fun restartScanJob() {
        scanJob?.cancel()
        scanJob = null
        scanJob = viewLifecycleOwner.lifecycleScope.launch(block = ClientScanJob(this, null, 2))
    }

    fun stopScan() {
        Logger2.info("ScanFragment", "stopScan() called")
        (getScanner() as TransferChannel).stopDiscovery()
        // message 2002 stops the discovery started by 2001
        (getScanner() as ClientChannel).handler.sendEmptyMessage(2002)
        // Launched on the IO dispatcher without being stored in scanJob, so onPauseEx and
        // restartScanJob do not cancel it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = ClientScanJob(this, null, 3))
    }

    /** The connector joined the other phone's network: the connect popup moves on to CONNECTED. */
    fun onConnected() {
        setStatus(ScanStatus.CONNECTED, "mConnectListener#connected")
    }

    /**
     * Off the main thread, the update is posted to the back view; viewBinding must still be set at
     * that moment.
     */
    fun setStatus(newStatus: ScanStatus, reason: String) {
        Logger2.info("ScanFragment", "###setStatus status=$newStatus, portal=$reason")
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateUi(newStatus)
        } else {
            viewBinding!!.back.post(UiAction(this, 4, newStatus))
        }
    }

    /**
     * scanStats.startTime keeps the first start, while sessionStats.startTime is reset on every
     * call.
     */
    fun startScan() {
        // The start time is recorded only on the first start; a nonzero start time is kept.
        if (scanStats.startTime == 0L) {
            scanStats.startTime = System.currentTimeMillis()
        }
        Logger2.info("TS.ScanStats", "Client--------notifyStarted")
        sessionStats.startTime = System.currentTimeMillis()
        Logger2.info("ScanFragment", "startScan() called")
        // message 2001 starts discovery on the channel
        (getScanner() as ClientChannel).handler.sendEmptyMessage(2001)
        setStatus(ScanStatus.SCANNING, "startScan")
    }

    /**
     * Scanning resumes only when every condition allows it; otherwise the barcode view pauses and
     * the scan controller is switched off.
     */
    fun updateScannerState(type: String) {
        val dialog = connectDialog
        val isDialog = dialog != null
        val secondaryDialog = secondaryDialog
        val isSecondaryDialog = secondaryDialog != null
        val connectingStatus = status
        val shouldScan = !paused &&
            !isDialog &&
            !isSecondaryDialog &&
            connectingStatus != ScanStatus.CONNECTING &&
            connectingStatus != ScanStatus.CONNECTED &&
            viewModel.session == null

        Logger2.info("ScanFragment",
            "###updateScannerState: $type, shouldScan = $shouldScan")
        if (shouldScan) {
            viewBinding!!.scanView.resumeScan()
        } else {
            val scanView = viewBinding!!.scanView
            if (scanView.callback == null) {
                throw RuntimeException("init first")
            }
            scanView.barcodeView.pause()
            val controller = scanView.scanController
            if (controller != null) {
                controller.active = false
                controller.enabled = false
            }
        }
    }

    /**
     * Does nothing when isHost() is true. It then applies only an actual status change,
     * re-evaluating scanning before it acts on the dialog.
     */
    fun updateUi(status: ScanStatus) {
        if (isHost()) {
            return
        }
        if (this.status != status) {
            this.status = status
            updateScannerState("updateUI#$status")
            val threadString = Thread.currentThread().getName()
            Logger2.info("ScanFragment", "..........updateUI: status = $status, $threadString")
            when (status) {
                ScanStatus.INITING -> hideConnectPopup("updateUI#INITING")
                ScanStatus.SCANNING -> hideConnectPopup("updateUI#SCANNING")
                ScanStatus.SCAN_FAILED -> hideConnectPopup("updateUI#SCAN_FAILED")
                // Both statuses create a fresh dialog. For example, CONNECTING followed by
                // CONNECTED dismisses the first dialog and shows a new one, while a CONNECTED
                // repeated alone is filtered out above.
                ScanStatus.CONNECTING, ScanStatus.CONNECTED -> {
                    val currentDevice = connectingDevice
                    // While paused, the status has already changed but no dialog is shown.
                    if (paused) {
                        return
                    }
                    Logger2.info("ScanFragment", "showConnectPopup, device: $currentDevice")
                    val dialog = connectDialog
                    if (dialog != null && dialog.isAdded) {
                        val shownDialog = dialog.dialog
                        if (shownDialog != null && shownDialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                    val dialog2 = ConnectionDialog()
                    dialog2.dismissCallback = ClientActionCallback(this, 1)
                    connectDialog = dialog2
                    try {
                        dialog2.show(childFragmentManager, "ConnectionDialog")
                        return
                    } catch (th: Throwable) {
                        Logger2.error("ScanFragment", "show ConnectionDialog failed", th)
                        restartScanJob()
                        return
                    }
                }
                // updateScannerState ran above while connectDialog could still be set, which would
                // have paused the camera, so scanning is resumed here after the popup is cleared.
                ScanStatus.CONNECT_FAILED -> {
                    hideConnectPopup("updateUI#CONNECT_FAILED")
                    viewBinding!!.scanView.resumeScan()
                }
                else -> {}
            }
        }
    }
}
