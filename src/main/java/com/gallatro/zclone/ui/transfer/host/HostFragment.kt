/*
 * Drives the host side of a transfer screen: it brings up a hotspot through the connection
 * controller, follows its status, and shows the network name, password and a QR image once it is
 * up. startHotspot and stopHotspot post handler messages 1006 and 1002, add or remove
 * hotspotCallback in the service's listeners, and reset fields of hotspotStats; doRestartHotspot
 * chains the two with a half-second pause. Status changes enter through setStatus, which moves to
 * the main thread when needed, and updateUi applies a change only when it differs from the stored
 * status. binding is set in onCreateView and cleared in onViewDestroyed, and isViewReleased guards
 * work that needs it.
 */
package com.gallatro.zclone.ui.transfer.host

import android.content.Context
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.BindingHolder as b1_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.q_2
import app.lifecycle2.AppHolder
import app.dispatch2.HostFragmentOwner
import callbacks.ActionCallback
import clicks.ToggleClickListener
import com.bumptech.glide.c_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.gallatro.zclone.R
import com.gallatro.zclone.ui.transfer.TransferFragment
import transfer.ui.HostFragmentHolder as ChannelListener
import connect.EmptyClickListener
import transfer.ui.HostClickListener
import transfer.ui.HostRestartJob
import connect.HostStatus
import transfer.ui.HotspotUserChangeListener
import connect.ShowHotspotJob
import databinding.FragmentConnectBinding
import app.executor.DispatchRunnable
import hotspot.HotspotHelper
import hotspot.WifiInfoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.presence.PresenceUpdater
import app.ui.ProgressViewModel
import app.wifi.CompatHelper
import app.hotspot.service.NftService
import app.hotspot.service.NftServiceImpl
import app.session.ConnectionController
import session.TaskExecutors
import stats.ConnectionState
import status.StatusRunnable
import widgets.TitleBarBinding
import app.connect.TaggedWrapper

class HostFragment : HostFragmentOwner() {
    var binding: FragmentConnectBinding? = null

    /**
     * Holds only the restart coroutine launched by startHotspot; cancelHotspotJob cancels and
     * clears it, and startHotspot calls that first, so at most one stored restart job runs at a
     * time.
     */
    private var hotspotJob: Job? = null
    private var qrHelper: b1_2? = null


    private val viewModel: ProgressViewModel by activityViewModels()

    private val engineListener = HotspotUserChangeListener(this, 0)
    /**
     * Exposed as a plain field for Java callers; it is updated by onViewCreated, startHotspot and
     * stopHotspot, and reported with the session in onViewDestroyed.
     */
    @JvmField val hotspotStats = ConnectionState()
    /**
     * Added to the service's listeners by startHotspot only when absent, and removed by
     * stopHotspot and onViewDestroyed.
     */
    private val hotspotCallback = ChannelListener(this)

    /**
     * Stats begin at phase 2 with every flag false; onViewCreated later sets started and moves the
     * phase to 1.
     */
    init {
        hotspotStats.started = false
        hotspotStats.finished = false
        hotspotStats.phase = 2
        hotspotStats.transferStarted = false
    }

    /**
     * Must run inside a coroutine; delay suspends rather than blocking. The stop finishes in full,
     * including message 1002, before the pause, and if the view is released during the pause,
     * startHotspot returns without restarting.
     */
    suspend fun doRestartHotspot() {
        Logger2.d("ConnectFragment", "doRestartHotspotSequence")
        stopHotspot("doRestartHotspot")
        delay(500L)
        startHotspot("doRestartHotspot")
    }

    /**
     * The coroutine is tied to the view lifecycle, so it is cancelled when the view is destroyed;
     * viewLifecycleOwner throws if no view exists when this is called.
     */
    fun launchInViewScope(text: String) {
        viewLifecycleOwner.lifecycleScope.launch(block = q_2(this, text, null, 4))
    }

    /**
     * Does nothing unless the service reports widiEnabled. The switch coroutine is not stored in
     * hotspotJob, so cancelHotspotJob does not stop it, though the view scope does.
     */
    fun switchWidiToHotspot() {
        if (!(getEngine() as NftServiceImpl).widiEnabled) return
        stopHotspot("switchWIDIToHotspot")
        viewLifecycleOwner.lifecycleScope.launch { HostRestartJob(this@HostFragment).switchWidiToHotspot() }
    }

    /**
     * Builds the binding by hand. Views that are never kept are still looked up, so a layout
     * missing any of them fails here and not later; the root must be a ConstraintLayout, or the
     * cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_connect, container, false)

        // Every child of the layout must be present, the first missing one is reported by its resource name
        fun findRequired(id: Int): View = HotspotHelper.findViewRecursive(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val fastModeSwitch = findRequired(R.id.fast_mode_switch) as ImageView
        findRequired(R.id.iv_icon) as ImageView
        val qrCodeImage = findRequired(R.id.iv_qr_code) as ImageView
        findRequired(R.id.iv_step_arrow1) as ImageView
        findRequired(R.id.iv_step_arrow2) as ImageView
        findRequired(R.id.iv_wifi_arrow) as ImageView
        val qrLayout = findRequired(R.id.layout_qr) as LinearLayout
        val wifiNameLayout = findRequired(R.id.layout_wifi_name) as LinearLayout
        val wifiPwdLayout = findRequired(R.id.layout_wifi_pwd) as LinearLayout
        val progressIndicator = findRequired(R.id.progress_indicator) as CircularProgressIndicator
        findRequired(R.id.qr_card) as CardView
        val retryButton = findRequired(R.id.retry_btn) as ImageView
        findRequired(R.id.scroll_container) as ScrollView
        findRequired(R.id.step_layout) as LinearLayout
        val titleBar = TitleBarBinding.bind(findRequired(R.id.titleBar))
        val hintText = findRequired(R.id.tv_hint) as TextView
        findRequired(R.id.tv_qr_title) as TextView
        val stepDesc1 = findRequired(R.id.tv_step_desc1) as TextView
        val stepDesc2 = findRequired(R.id.tv_step_desc2) as TextView
        findRequired(R.id.tv_step_desc3) as TextView
        findRequired(R.id.tv_step_num1) as TextView
        findRequired(R.id.tv_step_num2) as TextView
        findRequired(R.id.tv_step_num3) as TextView
        val wifiNameText = findRequired(R.id.tv_wifi_name) as TextView
        val wifiPwdText = findRequired(R.id.tv_wifi_pwd) as TextView
        val fastModeSwitchLayout = findRequired(R.id.v_fast_mode_switch) as RelativeLayout
        findRequired(R.id.wifi_card) as CardView
        val wifiContainer = findRequired(R.id.wifi_container) as LinearLayout
        findRequired(R.id.wifi_info_layout) as LinearLayout

        binding = FragmentConnectBinding(
            view as ConstraintLayout,
            fastModeSwitch,
            qrCodeImage,
            qrLayout,
            wifiNameLayout,
            wifiPwdLayout,
            progressIndicator,
            retryButton,
            titleBar,
            hintText,
            stepDesc1,
            stepDesc2,
            wifiNameText,
            wifiPwdText,
            fastModeSwitchLayout,
            wifiContainer
        )
        qrHelper = b1_2(context, binding!!).apply {
            d = ActionCallback(17)
        }
        // binding is non-null from here until onViewDestroyed clears it.
        return binding!!.rootLayout
    }

    override fun getScreenName(): String {
        return "Transfer_Connect"
    }

    /**
     * True once onViewDestroyed has cleared binding, which makes startHotspot and updateUi return
     * early.
     */
    override fun isViewReleased(): Boolean {
        return binding == null || super.isViewReleased()
    }

    /**
     * Stats are reported first, while the engine session can still be read; job, scope and
     * listener cleanup follow, and binding is cleared last.
     */
    override fun onViewDestroyed() {
        val session = ((getEngine() as NftService).monitor.state as PresenceUpdater).session
        HotspotHelper.reportConnectionStats(hotspotStats, null, session)
        cancelHotspotJob()
        // Cancelling this scope also stops any ShowHotspotJob started by updateUi.
        qrHelper?.let { (it.e as CoroutineScope).cancel() }
        val callback: ChannelListener? = hotspotCallback
        if (callback != null) {
            (getEngine() as NftServiceImpl).listeners.remove(callback)
        }
        (getEngine() as NftService).monitor.onPeerAdded(engineListener)
        binding = null
    }

    override fun restoreScreenBrightness() {
        // Returns early when c_2.a(activity) is true; otherwise BRIGHTNESS_OVERRIDE_NONE hands the
        // window back to the user's brightness setting.
        val activity = requireActivity()
        if (c_2.a(activity)) return
        activity.window.attributes = activity.window.attributes.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
    }

    override fun stopHotspotIfStarted() {
        // Calls adjustScreenBrightness only while the stored status is HOTSPOT_STARTED; in every
        // other state nothing happens.
        if (status == HostStatus.HOTSPOT_STARTED) {
            CompatHelper.adjustScreenBrightness(requireActivity())
        }
    }

    override fun onViewCreated(view: View) {
        (binding!!.titleBar.titleText as TextView).text = if (isSender()) "发送资料" else "接收资料"
        (binding!!.titleBar.backButton as FrameLayout).setOnClickListener(
            HostClickListener(this, 0)
        )
        // The step texts and the title above depend on isSender(), so sender and receiver see
        // different wording.
        binding!!.stepDesc1.text = getString(R.string.sender_open_app, "换机助手")
        binding!!.stepDesc2.text = if (isSender()) {
            "选择新机接收"
        } else {
            "选择旧机发送"
        }

        (getEngine() as NftService).monitor.onPeerRemoved(engineListener)
        // 设置是热点传输
        transferFragment!!.transferViewModel.isHost = true

        // The DispatchRunnable is run on TaskExecutors.worker, off the main thread, with the
        // engine and a TaggedWrapper holding this fragment.
        val engine = getEngine()
        val task = TaggedWrapper(4, this)
        TaskExecutors.worker.execute(DispatchRunnable(engine as NftServiceImpl, 11, task))

        hotspotStats.started = true
        hotspotStats.phase = 1
        System.currentTimeMillis()
        Logger2.d("TS.HotspotStats", "---------------notifyStart")
        hotspotStats.serverReady = true
        System.currentTimeMillis()
        Logger2.d("TS.HotspotStats", "---------------notifyServerReady")
    }

    /**
     * With no job stored this only sets the field to null again.
     */
    fun cancelHotspotJob() {
        hotspotJob?.let { it.cancel() }
        hotspotJob = null
    }

    /**
     * channelService!! throws a NullPointerException when it is unset, and the cast throws if it
     * is not a ConnectionController; callers then cast further to NftService or NftServiceImpl.
     */
    fun getEngine(): ConnectionController {
        return channelService!! as ConnectionController
    }

    /**
     * portal is only logged. Off the main thread the update is posted to the root view as a
     * StatusRunnable, and binding!! throws if the view is already gone; on the main thread
     * updateUi runs at once.
     */
    fun setStatus(newStatus: HostStatus, portal: String?) {
        Logger2.d(
            "ConnectFragment",
            "###setStatus status=$newStatus, portal=$portal"
        )
        if (Looper.myLooper() != Looper.getMainLooper()) {
            binding!!.rootLayout.post(StatusRunnable(this, 6, newStatus))
        } else updateUi(newStatus)
    }

    fun startHotspot(portal: String) {
        Logger2.d("ConnectFragment", "...startHotspot: portal=$portal")
        // Once the view is released nothing is started or recorded.
        if (isViewReleased()) return
        startTime = System.currentTimeMillis()
        setStatus(HostStatus.HOTSPOT_STARTING, "startHotspot")
        val service: NftService = getEngine() as NftServiceImpl
        // The message object carries a caller tag, while stopHotspot passes its reason in the same
        // slot.
        val engine = service.handler.obtainMessage(1006)
        engine.obj = "ConnectFragment#startHotspot"
        service.handler.sendMessage(engine)
        val currentListeners = (getEngine() as NftServiceImpl).listeners
        val engineListener: ChannelListener? = hotspotCallback
        // The contains check keeps repeated starts from adding the callback twice.
        if (engineListener != null && !currentListeners.contains(engineListener)) {
            currentListeners.add(engineListener)
        }

        cancelHotspotJob()
        // The previous job was cancelled just before, so a restart never runs beside an older
        // stored one.
        hotspotJob = viewLifecycleOwner.lifecycleScope.launch { HostRestartJob(this@HostFragment).restartWithStatus() }
        // Each start clears readiness and the joined-client flag, so a second start does not
        // inherit the first run's state.
        hotspotStats.hotspotReady = false
        hotspotStats.hotspotStartTime = System.currentTimeMillis()
        hotspotStats.clientJoined = false
        Logger2.d("TS.HotspotStats", "---------------notifyStartHotspot")
    }

    fun stopHotspot(reason: String?) {
        // Not gated by isViewReleased, so it runs even after the view is gone; reason may be null
        // and is sent as-is in message 1002.
        cancelHotspotJob()
        val currentListeners = (getEngine() as NftServiceImpl).listeners
        val engineListener: ChannelListener? = hotspotCallback
        if (engineListener != null) {
            currentListeners.remove(engineListener)
        }
        (getEngine() as NftService).disconnect()
        val service: NftService = getEngine() as NftServiceImpl
        val engine = service.handler.obtainMessage(1002)
        engine.obj = reason
        service.handler.sendMessage(engine)
        // hotspotStartTime returns to 0 and hotspotStopTime gets the current time, so stats mark
        // the hotspot as stopped until the next start.
        hotspotStats.hotspotStartTime = 0L
        hotspotStats.hotspotReady = false
        hotspotStats.serverReady = false
        hotspotStats.hotspotStopTime = System.currentTimeMillis()
        Logger2.d("TS.HotspotStats", "---------------notifyStopHotspot")
    }

    /**
     * Starts at INITING, so a first setStatus(INITING) changes nothing, while HOTSPOT_STARTING
     * goes through even though it shows the same loading UI.
     */
    @JvmField var status = HostStatus.INITING
    @JvmField var startTime: Long = 0
    @JvmField var hotspotRestarting = false

    private fun updateUi(newStatus: HostStatus) {
        if (isViewReleased()) return
        // Repeated statuses are dropped; for example, two HOTSPOT_STARTED updates start only one
        // ShowHotspotJob.
        if (status == newStatus) return
        status = newStatus
        when (newStatus) {
            HostStatus.INITING, HostStatus.HOTSPOT_STARTING -> {
                binding!!.hintText.text = "正在初始化…"
                binding!!.progressIndicator.visibility = View.VISIBLE
                binding!!.qrLayout.visibility = View.INVISIBLE
                binding!!.retryButton.visibility = View.GONE
                binding!!.wifiContainer.visibility = View.GONE
            }

            HostStatus.HOTSPOT_STARTED -> {
                binding!!.hintText.text = getString(R.string.sender_status_scan_start)
                binding!!.progressIndicator.visibility = View.GONE
                binding!!.retryButton.visibility = View.GONE
                binding!!.qrLayout.visibility = View.VISIBLE
                val helper = qrHelper
                if (helper != null) {
                    // When the helper context or connectionInfo is null, the QR area is still
                    // shown but no network rows or QR job are set up.
                    val info = (getEngine() as NftServiceImpl).connectionInfo
                    val cloneItems = viewModel.items
                    val helperBinding = helper.c as FragmentConnectBinding
                    val helperContext = helper.b as Context?
                    if (helperContext != null && info != null) {
                        val fastModeLayout = helperBinding.fastModeSwitchLayout
                        val wifiNameText = helperBinding.wifiNameText
                        val wifiPwdLayout = helperBinding.wifiPwdLayout
                        val wifiNameLayout = helperBinding.wifiNameLayout
                        fastModeLayout.visibility = View.GONE
                        // For a LAN entry (type 2: no hotspot) the fast-mode row gets a click
                        // listener that does nothing, and the name shown is the device's current
                        // SSID. If that SSID is empty, the row is hidden.
                        if (info.type == 2) {
                            fastModeLayout.setOnClickListener(EmptyClickListener())
                            val ssid = WifiInfoHelper.currentSsid(AppHolder.getContext())
                            if (!TextUtils.isEmpty(ssid)) {
                                wifiNameLayout.visibility = View.VISIBLE
                                wifiNameText.text = ssid
                            } else {
                                wifiNameLayout.visibility = View.GONE
                            }
                        } else {
                            // For other types the switch icon follows info.flag and the row shows
                            // the hotspot's own SSID from info.
                            fastModeLayout.setOnClickListener(ToggleClickListener(helper, 6, info))
                            helperBinding.fastModeSwitch.setImageResource(
                                if (info.flag) R.drawable.fast_mode_switch_on
                                else R.drawable.fast_mode_switch_off
                            )
                            wifiNameLayout.visibility = View.VISIBLE
                            wifiNameText.text = info.ssid
                        }
                        // The password is shown only on API 26 and later when it is non-empty;
                        // otherwise the row is hidden.
                        if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(info.password)) {
                            wifiPwdLayout.visibility = View.VISIBLE
                            helperBinding.wifiPwdText.text = info.password
                        } else {
                            wifiPwdLayout.visibility = View.GONE
                        }
                        // Hidden only when both rows are hidden; for example, a type 2 entry with
                        // an empty current SSID on API 25 hides the whole container.
                        helperBinding.wifiContainer.visibility =
                            if (wifiNameLayout.visibility == View.VISIBLE || wifiPwdLayout.visibility == View.VISIBLE) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        // Bit mask of the item types chosen for cloning
                        val itemTypes = cloneItems.map { it.type }
                        // An empty item list leaves the mask at 0. The mask goes with info to
                        // ShowHotspotJob, launched in the helper's scope, which onViewDestroyed
                        // cancels.
                        var typeFlags = 0
                        for (itemType in itemTypes) {
                            // Flags follow the enum's ordinals: ordinals 0, 2 and 9 give 32 | 16 |
                            // 1 = 49. Ordinals 1 and 2 share 16, any unlisted ordinal adds 128,
                            // and since OR repeats harmlessly, duplicate types leave the mask
                            // unchanged.
                            val flag = when (itemType.ordinal) {
                                0 -> 32
                                1, 2 -> 16
                                3 -> 64
                                9 -> 1
                                10 -> 2
                                11 -> 4
                                12 -> 8
                                else -> 128
                            }
                            typeFlags = typeFlags or flag
                        }
                        (helper.e as CoroutineScope).launch(
                            block = ShowHotspotJob(helper, helperContext, info, typeFlags, null)
                        )
                    }
                }
                // Brightness is adjusted only once the hotspot counts as started, the same state
                // stopHotspotIfStarted checks.
                CompatHelper.adjustScreenBrightness(requireActivity())
            }

            // Hides the QR area and network rows, so nothing from an earlier start stays visible
            // after a failure.
            HostStatus.HOTSPOT_FAILED -> {
                binding!!.progressIndicator.visibility = View.GONE
                binding!!.hintText.text = getString(R.string.sender_status_hotspot_failed)
                binding!!.qrLayout.visibility = View.INVISIBLE
                binding!!.wifiContainer.visibility = View.GONE
            }
        }
    }
}
