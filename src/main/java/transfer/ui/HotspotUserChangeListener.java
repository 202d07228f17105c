/*
 * Routes user-change events to one of two screens chosen by kind: 0 treats the owner as the host
 * screen, and any other value treats it as the progress screen. The kind must match the owner's
 * real class, or the cast throws ClassCastException. On the host, only an ONLINE user is handled:
 * a pending one goes to the channel manager, and any other counts as connected. That sets the
 * hotspot status, moves navigation to progress, records stats and sends two analytics events. On a
 * non-host progress screen, every state except CHANGED refreshes the disconnect view.
 */
package transfer.ui;

import connect.HostStatus;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.umeng.analytics.MobclickAgent;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.gallatro.zclone.ui.transfer.host.HostFragment;
import com.gallatro.zclone.ui.transfer.progress.ProgressFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.hotspot.service.NftService;
import app.hotspot.service.NftServiceImpl;
import app.dispatch2.HostFragmentOwner;
import app.executor.DispatchRunnable;
import app.lifecycle2.AppHolder;
import logging.Logger;
import app.transfer.link.ChannelManager;
import app.presence.PresenceCache;
import app.presence.PresenceUpdater;
import app.session.ChannelService;
import app.session.SessionManager;
import app.session.WifiBand;
import stats.ConnectionState;
import app.stats.ConnectionStats;
import app.util.AppHelpers;
import app.util.StringUtils;
import app.wifi2.BandHolder;
import app.wifi2.WifiBandChecker;
import ka.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import net.draverix.ConnectionInfo;
import net.draverix.UserChangeListener;
import net.draverix.UserState;

public final class HotspotUserChangeListener implements UserChangeListener {
    public final int kind;
    public final HostFragmentOwner owner;

    public HotspotUserChangeListener(HostFragmentOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onUserChanged(UserState state, ConnectionInfo connectionInfo) {

        switch (kind) {
            case 0:
                onHostUserChanged(state, connectionInfo);
                return;
            default:
                onProgressUserChanged(state, connectionInfo);
                return;
        }
    }

    private void onHostUserChanged(UserState state, ConnectionInfo connectionInfo) {
        HostFragment fragment = (HostFragment) owner;
        boolean pending = connectionInfo.pending;
        boolean kicked = connectionInfo.kicked;
        // Logged for every event, including those filtered out just below.
        Logger.info("ConnectFragment", "onUserChanged: " + state + " / " + connectionInfo + ", pending=" + pending + ", kicked=" + kicked);
        // The switch map sends ONLINE to 1, OFFLINE to 2 and CHANGED to 0, and null becomes -1, so
        // only ONLINE gets past the next test.
        int stateIndex = state == null ? -1 : UserStateSwitchMap.$SwitchMap$net$peer$UserState[state.ordinal()];
        if (stateIndex != 1) {
            return;
        }
        // A pending peer is only passed on: its user id goes to the channel manager through a
        // DispatchRunnable on SessionManager.executor, and none of the connected handling below
        // runs.
        if (connectionInfo.pending) {
            ChannelService service = fragment.getChannelService();
            String userId = connectionInfo.userId;
            ChannelManager handler = ((NftServiceImpl) service).channelManager;
            SessionManager.executor.execute(new DispatchRunnable(handler, 4, userId));
            return;
        }

        ConnectionState connectionState = fragment.hotspotStats;
        Logger.debug("ConnectFragment", "handleConnected:" + connectionInfo.name);
        HostStatus status = fragment.status;
        HostStatus started = HostStatus.HOTSPOT_STARTED;
        // Status is set only when it differs, so a repeated connect doesn't call setStatus again.
        if (status != started) {
            fragment.setStatus(started, "handleConnected");
        }
        TransferFragment transferFragment = fragment.getTransferFragment();
        Intrinsics.checkNotNull(transferFragment);
        NavController navController = transferFragment.innerNavController;
        // If the helper ever returned, throw null would raise a NullPointerException, so this
        // branch never reaches the null controller.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("innerNavController");
            throw null;
        }
        NavDestination current = navController.getCurrentDestination();
        // NavController rejects an action that the current destination lacks, so host-to-progress
        // fires only while the host destination is showing. A later peer arriving while progress
        // is shown skips it.
        if (current != null && current.getId() == R.id.hostFragment) {
            NavController innerNavController = transferFragment.innerNavController;
            if (innerNavController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("innerNavController");
                throw null;
            }
            innerNavController.navigate(R.id.action_host_to_progress, transferFragment.getRoleArguments());
        }
        // Marked connected before recordConnection receives it, together with the local session
        // read from the service's presence state.
        connectionState.connected = true;
        ConnectionStats.recordConnection(connectionState, connectionInfo,
                ((PresenceUpdater) ((NftService) fragment.getChannelService()).monitor.state).session);

        // Report the connected peer's device info
        int netTypeId = connectionState.netType;
        ConnectionInfo self = ((PresenceUpdater) ((NftService) fragment.getChannelService()).monitor.state).session;
        // Any failure while building or sending this event is swallowed, so the 5G report below
        // still runs.
        try {
            String netType = "other";
            // Net type 1 is reported as ap, 2 as lan, and anything else as other.
            if (netTypeId == 1) {
                netType = "ap";
            } else if (netTypeId == 2) {
                netType = "lan";
            }
            // A local platform android with a peer on android at version 12 gives
            // android_to_android_12.
            String deviceInfo = self.platform + "_to_" + connectionInfo.platform + "_" + connectionInfo.version;
            String appId = connectionInfo.appId;
            // LinkedHashMap keeps the parameters in insertion order for both the log line and the
            // event.
            HashMap<String, Object> map = new LinkedHashMap<>();
            map.put("action", "Receive");
            map.put("device_info", deviceInfo);
            map.put("appId", appId);
            map.put("net_type", netType);
            map.put("peer_beyla_id", connectionInfo.beylaId);
            Logger.debug("TS.HotspotStats", "collectConnectedDeviceInfo: " + map);
            MobclickAgent.onEventObject(AppHolder.app, "Hotspot_Connect_Device_Info", map);
        } catch (Exception e) {
        }

        // Report the 5G capabilities of both sides
        NftServiceImpl service = (NftServiceImpl) fragment.getChannelService();
        // With widiEnabled the band comes from the service's own setting, otherwise from the
        // shared BandHolder value; only BAND_5G counts as being on 5G.
        boolean ownHotspot = service.widiEnabled;
        WifiBand band5G = WifiBand.BAND_5G;
        WifiBand band = ownHotspot ? service.band : BandHolder.currentBand;
        boolean on5G = band == band5G;
        boolean localSupports5G = false;
        try {
            StringBuilder features = new StringBuilder();
            String extraFeature = (String) connectionInfo.extras.get("extra_feature");
            String apInfo;
            if (!on5G) {
                // Off 5G, a peer whose extra_feature is empty or lacks 5g ends the method here, so
                // no Hotspot_AP_Info event is sent.
                if (StringUtils.isEmpty(extraFeature) || !extraFeature.contains("5g")) {
                    return;
                }
                boolean peerScans5G = extraFeature.contains("5g_scan");
                WifiManager wifiManager = (WifiManager) AppHolder.app.getApplicationContext()
                        .getSystemService("wifi");
                Boolean dualBand = Boolean.FALSE;
                // Reflective call to isDualBandSupported; if it throws, dualBand stays FALSE.
                try {
                    dualBand = (Boolean) AppHelpers.invokeMethod(wifiManager, "isDualBandSupported", null, null);
                } catch (Exception e) {
                }
                if (dualBand) {
                    WifiConfiguration configuration = new WifiConfiguration();
                    boolean hasApBand = true;
                    // A missing apBand field on WifiConfiguration leaves localSupports5G false;
                    // supports5G is asked only when dual band is reported and the field exists.
                    try {
                        AppHelpers.getFieldValue(configuration, "apBand");
                    } catch (Exception e) {
                        hasApBand = false;
                    }
                    if (hasApBand) {
                        localSupports5G = WifiBandChecker.supports5G();
                    }
                }
                // Both flags true map to 2G_BOTH_CAN, peer only to 2G_RECV_NOT, local only to
                // 2G_SEND_NOT, and neither to 2G_BOTH_NOT.
                apInfo = peerScans5G && localSupports5G ? "2G_BOTH_CAN"
                        : peerScans5G ? "2G_RECV_NOT" : localSupports5G ? "2G_SEND_NOT" : "2G_BOTH_NOT";
                if (peerScans5G) {
                    features.append("5G_SCAN");
                }
            } else {
                // On 5G, apInfo is simply 5G and 5G_SCAN always heads the feature list.
                apInfo = "5G";
                features.append("5G_SCAN");
            }
            // 5g_ap adds 5G_AP, comma-joined when something precedes it: off 5G with extra_feature
            // 5g_scan,5g_ap, the list becomes 5G_SCAN,5G_AP.
            if (!StringUtils.isEmpty(extraFeature) && extraFeature.contains("5g_ap")) {
                features.append(StringUtils.isEmpty(features.toString()) ? "5G_AP" : ",5G_AP");
            }
            // NOT_5G appears only off 5G, when extra_feature mentions 5g but contains neither
            // 5g_scan nor 5g_ap, for example plain 5g.
            if (StringUtils.isEmpty(features.toString())) {
                features.append("NOT_5G");
            }
            HashMap<String, Object> map = new LinkedHashMap<>();
            map.put("ap_info", apInfo);
            map.put("send_fr", features.toString());
            Logger.debug("TS.HotspotStats", "collectConnected5GInfo: " + map);
            MobclickAgent.onEventObject(AppHolder.app, "Hotspot_AP_Info", map);
        } catch (Exception e) {
        }
    }

    private void onProgressUserChanged(UserState state, ConnectionInfo connectionInfo) {
        ProgressFragment fragment = (ProgressFragment) owner;
        {
            boolean z = connectionInfo.pending;
            Logger.info("ProgressFragment", "onUserChanged: " + state + " / " + connectionInfo + ", pending=" + z + ", kicked=" + connectionInfo.kicked);
        }
        // Host-side screens and CHANGED events are ignored here; a null state passes this test.
        if (!fragment.isHost() && state != UserState.CHANGED) {
            // The receiver's session: on this side a client session, which is no ConnectionController.
            NftService binding = (NftService) fragment.getChannelService();
            Intrinsics.checkNotNull(binding);
            // No online session left calls showDisconnectView(true, !skipWait); any remaining
            // session calls it with both flags false.
            if (((PresenceCache) ((NftService) binding).monitor.store).onlineSessions().isEmpty()) {
                fragment.showDisconnectView(true, !connectionInfo.skipWait);
            } else {
                fragment.showDisconnectView(false, false);
            }
        }
    }
}
