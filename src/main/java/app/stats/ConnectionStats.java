package app.stats;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import app.lifecycle2.AppHolder;
import net.draverix.ConnectionInfo;
import stats.ConnectionState;

/** The analytics record of a client joining this phone's hotspot. */
public final class ConnectionStats {

    private ConnectionStats() {
    }

    /**
     * Reports one connection (event "Hotspot_Connect"): the net type (1 ap, 2 lan, other), how long after the
     * hotspot came up the client joined, and the platforms of both sides. A state not marked connected is not
     * reported.
     */
    public static void recordConnection(ConnectionState state, ConnectionInfo peer, ConnectionInfo self) {
        if (state == null || !state.connected) {
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("net_type", state.netType == 1 ? "ap" : state.netType == 2 ? "lan" : "other");
        long start = state.hotspotStartTime > 0 ? state.hotspotStartTime : state.apStartTime;
        if (start > 0) {
            map.put("connect_time", System.currentTimeMillis() - start);
        }
        map.put("self_platform", self == null ? null : self.platform);
        map.put("peer_platform", peer == null ? null : peer.platform);
        map.put("peer_version", peer == null ? 0 : peer.version);
        MobclickAgent.onEventObject(AppHolder.getContext(), "Hotspot_Connect", map);
    }
}
