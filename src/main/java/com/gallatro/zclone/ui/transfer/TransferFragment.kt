package com.gallatro.zclone.ui.transfer

import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.category.DispatchLambda
import app.history.ObserverWrapper
import app.hotspot.service.NftService
import app.hotspot.service.NftServiceImpl
import app.hotspot.service.WifiConnector
import app.session.ChannelService
import app.session.ClientService
import app.session.ConnectionController
import app.session.SessionManager
import app.transfer.PermissionState as ResultCallback
import app.transfer.RoleNameProvider
import app.transfer.TransferSuspendTask
import app.transfer.TransferViewModel
import app.transfer.WifiStatusLoader
import app.ui.ProgressViewModel
import binding.BindingHolder
import com.gallatro.zclone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import pagestats.PageStatsBase
import java.util.Objects

class TransferFragment : PageStatsBase() {
    private val cloneViewModel: ProgressViewModel by activityViewModels()
    private val businessRole = lazy(RoleNameProvider(this, 0))
    private val networkRole = lazy(RoleNameProvider(this, 1))
    lateinit var innerNavController: NavController

    private var routed = false
    @JvmField
    var isRunning = false
    var binding: BindingHolder? = null
    @JvmField
    var hostService: ChannelService? = null

    var wakeLock: PowerManager.WakeLock? = null
    val transferViewModel: TransferViewModel by viewModels()
    @JvmField
    var permissionState = ResultCallback.Unknown
    /**
     * Any network role other than "HOST" counts as a client.
     */
    val isHost: Boolean get() = networkRole.value == "HOST"

    override fun pageName(): String = "Transfer_Main"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val addView = inflater.inflate(R.layout.fragment_transfer, container, false)
        val findViewById = ViewBindings.findChildViewById<FragmentContainerView>(addView, R.id.fragment_container)
        // Fails fast when the layout lacks the nested navigation host that onViewCreated reads.
        if (findViewById == null) {
            throw NullPointerException("Missing required view with ID: ".plus(addView.resources.getResourceName(R.id.fragment_container)))
        }
        val root = addView as ConstraintLayout
        this.binding = BindingHolder(4)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val uris = cloneViewModel.items
        val businessRole = businessRole.value
        // A sender with no items has nothing to transfer, so the screen leaves before any session
        // setup.
        if (businessRole == "SENDER" && uris.isEmpty()) {
            Logger2.warn("TransferFragment", "Clone items is empty")
            if (this.isAdded) {
                findNavController().popBackStack()
            }
            // innerNavController stays uninitialized on this early return.
            return
        }

        val fragment = childFragmentManager.findFragmentById(R.id.fragment_container)
        innerNavController = (fragment as NavHostFragment).navController
        if (isHost) {
            transferViewModel.currentState.observe(viewLifecycleOwner, ObserverWrapper(DispatchLambda(6, this), 2))
            val viewModel = transferViewModel
            val context = requireContext()
            val isSender = businessRole == "SENDER"
            // Only the host observes transfer state and loads the Wi-Fi status on the IO
            // dispatcher.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = WifiStatusLoader(viewModel, isSender, context, null, 0) as suspend CoroutineScope.() -> Unit)
        } else {
            // A non-host never goes through the host's permission flow, so its permission state is
            // granted at once.
            permissionState = ResultCallback.Granted
        }
        requireContext()
        SessionManager.attachFragment(this, !isHost)
        lifecycleScope.launch(Dispatchers.IO, block = TransferSuspendTask(this, null, 2))
        Logger2.info("TransferFragment", "businessRole = $businessRole, networkRole = ${networkRole.value}")
    }

    fun navigateToHost() {
        if (isHost) {
            val navController = innerNavController
            // Navigation happens only from the permission screen; elsewhere the call does nothing.
            if (navController.currentDestination?.id == R.id.permissionFragment) {
                navController.navigate(R.id.action_permission_to_host, getRoleArguments())
                return
            }
        }
    }

    fun getRoleArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("business_role", businessRole.value)
        bundle.putString("network_role", networkRole.value)
        return bundle
    }

    // Leaves the placeholder screen for the given destination only once.
    fun routeTo(destinationId: Int) {
        if (routed) {
            Logger2.info("TransferFragment", "已经完成路由分发，跳过")
            return
        }

        try {
            val navController = innerNavController
            // Routing happens only from the placeholder screen; anywhere else this call does
            // nothing and does not set routed.
            if (navController.currentDestination?.id != R.id.placeholderFragment) return
            navController.navigate(destinationId, getRoleArguments())
            // Set only after navigate returns, so a failed navigation can be retried by a later
            // call.
            routed = true
            Logger2.info("TransferFragment", "路由分发成功！")
        } catch (e: Exception) {
            Logger2.error("TransferFragment", "路由跳转失败", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val currentService = this.hostService
        // A cancelled transfer tears down the host side, but only when the service is a
        // ConnectionController; the finished branch below runs only when the transfer was not
        // cancelled.
        if (transferViewModel.cancelled && currentService is ConnectionController) {
            (currentService as NftService).disconnect()
            val hostImpl = this.hostService as NftServiceImpl
            val message = hostImpl.handler.obtainMessage(1002)
            message.obj = "TransferFragment#onDestroyView"
            hostImpl.handler.sendMessage(message)
        } else if (transferViewModel.finished) {
            val ch = this.hostService
            if (ch is ClientService) {
                (ch as NftService).disconnect()
                (this.hostService as WifiConnector).handler.sendEmptyMessage(2002)
            }
        }
        requireContext()
        // Cleared only when it still points at this fragment, so a newer fragment's registration
        // is kept.
        if (SessionManager.pendingFragment == this) {
            SessionManager.pendingFragment = null
        }
        // Stop the active session when this fragment owns it
        if (SessionManager.currentFragment == this) {
            Objects.toString(SessionManager.activeSession)
            // The session is paused before it is dropped from SessionManager, so later code finds
            // no active session.
            SessionManager.activeSession?.let { session ->
                session.paused = true
                val handler = session.handler
                // Posting at the front of the queue lets the session handle message 101 before any
                // messages already waiting.
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(101))
                SessionManager.activeSession = null
            }
            SessionManager.currentFragment = null
        }
        this.binding = null
        lifecycleScope.launch(Dispatchers.IO, block = TransferSuspendTask(this, null, 1))
    }
}
