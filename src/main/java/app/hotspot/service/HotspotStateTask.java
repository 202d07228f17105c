package app.hotspot.service;

import com.umeng.analytics.MobclickAgent;
import com.gallatro.zclone.ui.transfer.host.HostFragment;
import transfer.ui.HostFragmentHolder;
import connect.HostStatus;
import logging.Logger2;
import app.lifecycle2.AppHolder;
import stats.ConnectionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Delivers one hotspot status to every host fragment in a snapshot of the listener list. Status 1
 * is IDLE, 2 is LAUNCHING_HOTSPOT and 3 is LAUNCHED_HOTSPOT; any other value is logged as "null"
 * and changes no fragment status.
 */
public final class HotspotStateTask implements Runnable {
    public final NftServiceImpl owner;
    public final ArrayList listeners;
    public final int status;
    public final boolean timedOut;
    public final String reason;
    
    public HotspotStateTask(final NftServiceImpl owner, final ArrayList listeners, final int status, final boolean timedOut, final String reason) {
        super();
        this.owner = owner;
        this.listeners = listeners;
        this.status = status;
        this.timedOut = timedOut;
        this.reason = reason;
    }
    
    @Override
    public final void run() {
        // While the owning service is paused, nothing is delivered, not even the connection-state
        // fields below.
        if (!owner.paused) {
            // The status is the same for every fragment, so active ends up true exactly when the
            // status is 1 and the delivery has not timed out.
            boolean b = false;
            final Iterator<HostFragmentHolder> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final HostFragment fragment = iterator.next().fragment;
                final int hotspotStatus = this.status;
                final ConnectionState connectionState = fragment.hotspotStats;
                // Fragments with a released view or a disconnected service are skipped, including
                // the connection-state update at the end of the loop.
                if (fragment.isViewReleased()) {
                    continue;
                }
                if (!((NftServiceImpl) fragment.getEngine()).connected) {
                    continue;
                }
                String s;
                if (hotspotStatus == 1) {
                    s = "IDLE";
                }
                else if (hotspotStatus == 2) {
                    s = "LAUNCHING_HOTSPOT";
                }
                else if (hotspotStatus == 3) {
                    s = "LAUNCHED_HOTSPOT";
                }
                else {
                    s = "null";
                }
                Logger2.log("ConnectFragment", "onHotspotChanged: " + s + ", timeout = " + this.timedOut + ", reason = " + this.reason);
                if (hotspotStatus == 3) {
                    // The launch time is kept so that a later IDLE can report how long the hotspot
                    // stayed up.
                    fragment.startTime = System.currentTimeMillis();
                    fragment.cancelHotspotJob();
                    // A fragment that is already marked failed keeps that status when a late
                    // launch arrives.
                    if (fragment.status != HostStatus.HOTSPOT_FAILED) {
                        fragment.setStatus(HostStatus.HOTSPOT_STARTED, "onHotspotChanged-0");
                    }
                    ((NftServiceImpl) fragment.getEngine()).getConnectionInfo().getPassword();
                }
                else if (hotspotStatus == 2) {
                    // A timed-out launch fails the fragment unless it is still INITING. An INITING
                    // fragment is shown as starting instead.
                    if (this.timedOut && fragment.status != HostStatus.INITING) {
                        fragment.cancelHotspotJob();
                        fragment.setStatus(HostStatus.HOTSPOT_FAILED, "onHotspotChanged-1");
                        fragment.launchInViewScope("hotspot_timeout");
                    }
                    else {
                        fragment.setStatus(HostStatus.HOTSPOT_STARTING, "onHotspotChanged-2");
                    }
                }
                else if (hotspotStatus == 1) {
                    // The closed-duration event is sent once per fragment, because hasPendingRetry
                    // is set here and never cleared in this task. Example: launched at 10000 ms
                    // and idle at 70000 ms sends duration "60000". Analytics exceptions are
                    // swallowed.
                    if (fragment.startTime != 0L && !fragment.hotspotRestarting) {
                        fragment.hotspotRestarting = true;
                        final long n = System.currentTimeMillis() - fragment.startTime;
                        try {
                            final HashMap hashMap = new LinkedHashMap<>();
                            hashMap.put("duration", String.valueOf(n));
                            Logger2.log("TS.HotspotStats", "collectHotspotClosedInfo: " + hashMap);
                            MobclickAgent.onEventObject(AppHolder.app, "Hotspot_Auto_Closed", hashMap);
                        }
                        catch (Exception ex) {}
                    }
                    // An INITING fragment ignores IDLE entirely, including the connection-state
                    // update.
                    if (fragment.status == HostStatus.INITING) {
                        continue;
                    }
                    // With widi in use, IDLE switches to a hotspot instead of failing. INITING is
                    // set first so that a repeated IDLE during the switch is caught by the check
                    // above.
                    if (((NftServiceImpl) fragment.getEngine()).widiEnabled) {
                        fragment.status = HostStatus.INITING;
                        fragment.switchWidiToHotspot();
                        Logger2.log("ConnectFragment", "<<switchWIDIToHotspot>>");
                        continue;
                    }
                    Logger2.log("ConnectFragment", "<<handleFailed>>");
                    fragment.cancelHotspotJob();
                    fragment.setStatus(HostStatus.HOTSPOT_FAILED, "onHotspotChanged-3");
                    fragment.launchInViewScope("hotspot_failed");
                }
                connectionState.password = ((NftServiceImpl) fragment.getEngine()).getConnectionInfo().password;
                // A timeout only ever sets the flag. Completion and active are then left as they
                // were.
                if (this.timedOut) {
                    connectionState.timedOut = true;
                }
                else {
                    if (hotspotStatus == 3) {
                        connectionState.completed = true;
                        connectionState.completedAt = System.currentTimeMillis();
                        connectionState.pending = false;
                        Logger2.log("TS.HotspotStats", "---------------notifyCompleteHotspot");
                    }
                    if (hotspotStatus == 1) {
                        b = true;
                    }
                    connectionState.active = b;
                }
            }
        }
    }
}
