package app.wifi2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import device.PasswordState;

/**
 * Joins the other phone's hotspot through a network request. state is 2 while not joined and 4 once the
 * requested network is available; pending is true while a request waits for its answer.
 */
public final class HotspotController {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;
    public RequestStats stats;
    public int state = 2;
    public boolean pending;
    /** True when the last network went away within a second of becoming available. */
    public boolean lostQuickly;
    /** This phone's own connection entry (shared with the manager's connector) and the SSID it names. */
    public PasswordState passwordState;
    public String ssid;
    /** The access point to join, when known; null lets any BSSID with the SSID do. */
    public String bssid;
    /** Who hears of scans and state changes (the manager's notifier among them). */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    /** The hotspot configuration of the current start; null makes the next start build a fresh one. */
    public WifiConfiguration config;
    /** The Wi-Fi interface name (e.g. "wlan0") the server side binds to. */
    public String name;
    /** The network name last built for this phone. */
    public String networkName;
    /** Wi-Fi was switched off for the link and is to be turned on again once, afterwards. */
    public boolean restoreWifi;
    /** The current attempt to join the other phone's network; null when there is none. */
    public BandHolder bandHolder;
    /** A network request for the other phone was made (API 29+), so a reconnect may repeat it. */
    public boolean requested;

    public HotspotController(Context context) {
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Which side of the link this phone plays now: IDLE, or SERVER while it runs the hotspot, or CLIENT. */
    public ModeRole role = ModeRole.IDLE;

    public final void setState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    public final ModeRole getRole() {
        return role;
    }

    public final void setRole(ModeRole role) {
        this.role = role;
    }

    /** Notes how the requested network went away; a quick loss means the system dropped it right after joining. */
    public static void handleLostNetwork(HotspotController controller, boolean quickLoss) {
        controller.lostQuickly = quickLoss;
        controller.pending = false;
        if (controller.stats != null) {
            controller.stats.logEvent(quickLoss ? "onLostQuick" : "onLost");
        }
    }

    /** Unregisters the network request's callback, which ends the request. */
    public final void cleanup() {
        ConnectivityManager.NetworkCallback callback = networkCallback;
        networkCallback = null;
        if (callback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(callback);
            } catch (IllegalArgumentException notRegistered) {
            }
        }
    }

    /** The events of the current network request, in order; ready once the request was made. */
    public static final class RequestStats {
        public boolean ready;
        public final List<String> events = new ArrayList<>();

        public final boolean isReady() {
            return ready;
        }

        public final void logEvent(String event) {
            events.add(event);
        }
    }
}
