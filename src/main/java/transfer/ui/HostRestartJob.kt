/*
 * Restarts the host's hotspot. invokeSuspend first releases the current hotspot, logging and
 * ignoring any exception. It then moves to the main thread and either switches from WiDi to
 * hotspot or does a plain restart. restartWithStatus and switchWidiToHotspot are separate steps,
 * and both treat the engine as NftServiceImpl.
 */
package transfer.ui

import com.gallatro.zclone.R
import com.gallatro.zclone.ui.transfer.host.HostFragment
import app.wifi2.HotspotUtil
import app.hotspot.service.NftServiceImpl
import app.lifecycle2.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.session.WifiBand
import connect.HostStatus as HostState

class HostRestartJob(private val fragment: HostFragment) {

    suspend fun invokeSuspend() {
        try {
            HotspotUtil.release(AppHolder.app)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            HostRestartJob(fragment).switchToHotspotIfWidi()
        }
    }

    private suspend fun switchToHotspotIfWidi() {
        // If the view was released while the hotspot was being freed, nothing more happens.
        if (!fragment.isViewReleased) {
            if ((fragment.getEngine() as NftServiceImpl).widiEnabled) {
                fragment.switchWidiToHotspot()
            } else {
                fragment.doRestartHotspot()
            }
        }
    }

    suspend fun restartWithStatus() {
        // The hint text is set at about 4 s and again at 8 s, and only while the engine reports
        // connected.
        delay(4000)
        if ((fragment.getEngine() as NftServiceImpl).connected) {
            fragment.binding!!.hintText.text = fragment.getString(R.string.sender_status_hotspot_restarting)
        }
        delay(4000)
        if ((fragment.getEngine() as NftServiceImpl).connected) {
            fragment.binding!!.hintText.text = fragment.getString(R.string.sender_status_hotspot_waiting)
        }
    }

    suspend fun switchWidiToHotspot() {
        delay(500)
        fragment.setStatus(HostState.INITING, "switchWIDIToHotspot")
        val service = fragment.getEngine() as NftServiceImpl
        val handler = service.handler
        // The three messages are queued in this order, carrying AUTO, false and true, before
        // startHotspot runs.
        handler.sendMessage(handler.obtainMessage(1003).apply { obj = WifiBand.AUTO })
        handler.sendMessage(handler.obtainMessage(1004).apply { obj = false })
        handler.sendMessage(handler.obtainMessage(1005).apply { obj = true })
        fragment.startHotspot("switchWIDIToHotspot")
    }
}
