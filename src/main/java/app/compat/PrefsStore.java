package app.compat;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.hotspot.service.DelayedCallTask;
import app.hotspot.service.ReceiverHolder;

/**
 * Outcomes of Wi-Fi Direct actions, kept for the diagnostics of the current process.
 */
public final class PrefsStore {
    /** One line per outcome: "action reason success", reason -1 for a success. */
    public static final List<String> actionResults = new ArrayList<>();
    /** The "trans_channel" preferences, opened once by NftService (under this class's lock). */
    public static SharedPreferences sharedPreferences;
    /** Stats configuration reported with the hotspot start event. */
    public static String statsConfig;
    /** Whether the access-point retry path was used, reported with the hotspot start event. */
    public static String useRetryApRiv;
    /** Where the last network set-up started ("init_net_riv" when WifiConnectionManager starts). */
    public static String debugTag;
    /** Where the last access-point configuration came from ("origin" when applied from a snapshot). */
    public static String originTag;
    /** How the last Wi-Fi join was made: "api", or "hide_connect"/"hide_connect_no_id" when a hidden connect call ran. */
    public static String connectMethod;
    /** Extra facts sent as "extra" with the client's connection reports; null when there are none. */
    public static String extraInfo;

    /** The name of the Wi-Fi network the user was asked to join by hand; null or empty when none. */
    public static String wifiName;

    private PrefsStore() {
    }

    /** Records how a Wi-Fi Direct action ended; reason is the WifiP2pManager failure code, -1 on success. */
    public static void record(int reason, String action, boolean success) {
        String line = action + " " + reason + " " + success;
        synchronized (actionResults) {
            actionResults.add(line);
        }
        Log.i("WifiDirect", line);
    }

    /**
     * Records how a Wi-Fi Direct group creation ended: the failure reason's name ("" on success), the group the
     * system reports (on a failure, the one that may already exist) and who asked for it; and tells the session who
     * asked (NftService.onMessage on its thread). A success is told once its group is known (ChannelOptions.onGroupInfo
     * reports it), since the session hands on the group's name and passphrase.
     */
    public static void reportGroup(boolean success, ReceiverHolder listener, String reason, android.net.wifi.p2p.WifiP2pGroup group) {
        String line = "createGroup " + reason + " " + success + " group=" + (group == null ? null : group.getNetworkName())
                + (listener == null ? "" : " for " + listener);
        synchronized (actionResults) {
            actionResults.add(line);
        }
        Log.i("WifiDirect", line);
        if (listener != null && (!success || group != null)) {
            listener.service.handler.post(new DelayedCallTask(listener, success, reason));
        }
    }

    /**
     * Records how a message-channel connect ended: the peer (ip, port), the session id, when it started, the last
     * error, the local addresses (the session's, or the LAN one on failure, and the Wi-Fi one) and the network type.
     */
    public static void reportConnection(boolean success, String ip, String sessionId, int port, long startedAt,
            String error, String localIp, String wifiIp, String networkName) {
        String line = "connect " + ip + ":" + port + " " + success + " session=" + sessionId + " ms="
                + (System.currentTimeMillis() - startedAt) + " error=" + error + " local=" + localIp + " wifi=" + wifiIp
                + " net=" + networkName;
        synchronized (actionResults) {
            actionResults.add(line);
        }
        Log.i("Channel", line);
    }

    /** kotlin.collections.SetsKt.build (the end of buildSet), merged here by R8: the collected set, read-only. */
    public static java.util.Set build(collect.SetCollector set) {
        return java.util.Collections.unmodifiableSet(set);
    }
}
