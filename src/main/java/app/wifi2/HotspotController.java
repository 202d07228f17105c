package app.wifi2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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
    /** The network name last built for this phone, and the entry that built it. */
    public String networkName;
    public PasswordState nameTask;
    /** The hotspot configuration built for networkName; cleared whenever the name changes. */
    public WifiConfiguration cachedConfig;
    /** Wi-Fi was switched off for the link and is to be turned on again once, afterwards. */
    public boolean restoreWifi;
    /** The current attempt to join the other phone's network; null when there is none. */
    public BandHolder bandHolder;
    /** A network request for the other phone was made (API 29+), so a reconnect may repeat it. */
    public boolean requested;

    /** The network the process was last bound to by a network request (HotspotNetworkCallback). */
    public static android.net.Network boundNetwork;
    /** The networks of the last Wi-Fi scan, by SSID. */
    public final ScanRegistry registry = new ScanRegistry();
    /** Hears the scan results while scanning is enabled (registered by setEnabled(true)). */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onScanResults();
        }
    };
    private boolean receiverRegistered;
    /** Scanning for the other phone's network is on. */
    public boolean enabled;
    /** The entry of the last join request; a reconnect repeats it. */
    public PasswordState lastConfig;
    /**
     * Starts and stops this phone's own hotspot (WifiConnectionManager's server mode calls it with the saved
     * configuration): through the local-only hotspot service from API 26, else by configuring the access point.
     */
    public final HotspotTask dispatcher = new HotspotTask(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 0 : 1);
    /** The same HotspotTask, as HotspotTask itself reads it. */
    public Object task = dispatcher;
    /** Reads the running hotspot's configuration and state: a WifiBandChecker (held as Object, as task). */
    public Object controller;

    public HotspotController(Context context) {
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.controller = new WifiBandChecker(wifiManager());
        BandHolder.appContext = this.context;
    }

    private WifiManager wifiManager() {
        return (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** Turns scanning on (registers the receiver if needed and starts a scan) or off (results are then ignored). */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            if (!this.receiverRegistered) {
                IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                if (Build.VERSION.SDK_INT >= 33) {
                    this.context.registerReceiver(this.receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    this.context.registerReceiver(this.receiver, filter);
                }
                this.receiverRegistered = true;
            }
            refresh();
        }
    }

    /** Starts a new scan while scanning is on. */
    public final void refresh() {
        if (this.enabled) {
            WifiManager wifi = wifiManager();
            if (wifi != null) {
                wifi.startScan();
            }
        }
    }

    /** A system broadcast for this controller (DispatchRunnable's default kind): new scan results are taken in. */
    public static void handleIntent(HotspotController controller, Intent intent) {
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            controller.onScanResults();
        }
    }

    /** Takes the current scan results into the registry and hands them to the scan listeners. */
    final void onScanResults() {
        if (!this.enabled) {
            return;
        }
        WifiManager wifi = wifiManager();
        List<ScanResult> results;
        try {
            results = wifi == null ? null : wifi.getScanResults();
        } catch (SecurityException noPermission) {
            results = null;
        }
        synchronized (this.registry) {
            this.registry.entries.clear();
            if (results != null) {
                for (ScanResult result : results) {
                    if (!TextUtils.isEmpty(result.SSID)) {
                        this.registry.entries.put(result.SSID, result);
                    }
                }
            }
        }
        ArrayList<ScanResult> list = new ArrayList<>(this.registry.entries.values());
        for (Object listener : this.listeners) {
            if (listener instanceof ScanListener) {
                ((ScanListener) listener).onScanResults(list);
            }
        }
    }

    /**
     * Asks to join the network of entry with password (none for an open network): the network is added and enabled
     * through WifiManager (the legacy calls; see BandHolder.isSupported). useStatic asks for the entry's own address to be kept rather than
     * one from DHCP; the platform decides that now, so it only shows in the log. Returns whether the request was
     * made. The attempt is remembered under "manual" when the password came from the user or a QR code, else under
     * "auto" (see BandHolder.lookup).
     */
    public final boolean connect(PasswordState entry, String password, boolean useStatic) {
        if (entry == null || TextUtils.isEmpty(entry.ssid)) {
            return false;
        }
        this.lastConfig = entry;
        this.passwordState = entry;
        this.ssid = entry.ssid;
        this.role = ModeRole.CLIENT;
        boolean manual = "userinput".equals(entry.passwordSource) || "userinput".equals(entry.inputSource)
                || "qrcode".equals(entry.sourceName);
        BandHolder attempt = new BandHolder();
        attempt.wifiManager = wifiManager();
        attempt.ssid = entry.ssid;
        this.bandHolder = attempt;
        synchronized (BandHolder.attempts) {
            BandHolder.attempts.put(manual ? "manual" : "auto", attempt);
        }
        if (!BandHolder.isSupported()) {
            return requestConnection(entry, manual ? "manual" : "auto");
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + entry.ssid + "\"";
        if (!TextUtils.isEmpty(this.bssid)) {
            config.BSSID = this.bssid;
        }
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        attempt.config = config;
        WifiManager wifi = attempt.wifiManager;
        if (wifi == null) {
            return false;
        }
        int id = wifi.addNetwork(config);
        attempt.networkId = id;
        return id != -1 && wifi.enableNetwork(id, true);
    }

    /**
     * API 29+: asks ConnectivityManager for the entry's network through a WifiNetworkSpecifier (SSID, the BSSID when
     * known, WPA2 passphrase when the entry has a password); HotspotNetworkCallback binds the process to it once
     * available. reason is logged with the request ("manual", "auto", "reconnect"). Returns whether it was made.
     */
    public final boolean requestConnection(PasswordState entry, String reason) {
        if (Build.VERSION.SDK_INT < 29 || entry == null || TextUtils.isEmpty(entry.ssid)) {
            return false;
        }
        this.lastConfig = entry;
        android.net.wifi.WifiNetworkSpecifier.Builder builder = new android.net.wifi.WifiNetworkSpecifier.Builder()
                .setSsid(entry.ssid);
        if (!TextUtils.isEmpty(this.bssid)) {
            builder.setBssid(android.net.MacAddress.fromString(this.bssid));
        }
        if (!TextUtils.isEmpty(entry.password)) {
            builder.setWpa2Passphrase(entry.password);
        }
        android.net.NetworkRequest request = new android.net.NetworkRequest.Builder()
                .addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(builder.build())
                .build();
        cleanup();
        RequestStats requestStats = new RequestStats();
        requestStats.ready = true;
        requestStats.logEvent("request " + reason);
        this.stats = requestStats;
        HotspotNetworkCallback callback = new HotspotNetworkCallback(this);
        this.networkCallback = callback;
        this.pending = true;
        this.requested = true;
        try {
            connectivityManager.requestNetwork(request, callback);
        } catch (RuntimeException refused) {
            this.networkCallback = null;
            this.pending = false;
            requestStats.logEvent("refused " + refused.getMessage());
            return false;
        }
        return true;
    }

    /** How the hotspot of the current start is to be set up (read when the start's result is reported). */
    public final ApSettings apSettings = new ApSettings();

    /** The hotspot's set-up: use5g when the user chose the 5 GHz band (BandHolder.band). */
    public static final class ApSettings {
        public boolean use5g;
    }

    /**
     * Before this phone starts its own hotspot: scanning for and joining the other phone's network end (the radio
     * can't do both), and the band chosen now is noted for the start.
     */
    public final void prepareStart() {
        stop();
        this.apSettings.use5g = BandHolder.band == app.session.WifiBand.BAND_5G;
        if (!this.stateReceiverRegistered) {
            IntentFilter filter = new IntentFilter(BaseMessageHandler.ACTION_STATE);
            // The service's process shares this app's uid, so an unexported receiver hears it (below 33, through the
            // app's own signature permission).
            app.compat.ReceiverCompat.registerReceiver(this.context, this.stateReceiver, filter);
            this.stateReceiverRegistered = true;
        }
    }

    private boolean stateReceiverRegistered;

    /**
     * Hears the local-only hotspot service (which may run in its own process): once the hotspot is up, this
     * phone's entry takes the SSID and passphrase the system chose, the start is reported and the scan listeners
     * (the manager's WifiScanHandler) learn that the server side is on; a failed or ended hotspot turns it off.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int apState = intent.getIntExtra(BaseMessageHandler.EXTRA_STATE, WifiManager.WIFI_AP_STATE_FAILED);
            if (apState == WifiManager.WIFI_AP_STATE_ENABLING) {
                return;
            }
            boolean enabled = apState == WifiManager.WIFI_AP_STATE_ENABLED;
            if (enabled) {
                if (passwordState != null) {
                    passwordState.ssid = intent.getStringExtra(BaseMessageHandler.EXTRA_SSID);
                    passwordState.password = intent.getStringExtra(BaseMessageHandler.EXTRA_PASSWORD);
                }
                ssid = intent.getStringExtra(BaseMessageHandler.EXTRA_SSID);
                setState(4);
            }
            if (dispatcher.startTime != 0L) {
                dispatcher.reportResult(enabled ? 1 : -1, 0);
            }
            for (Object listener : listeners) {
                if (listener instanceof WifiScanHandler) {
                    ((WifiScanHandler) listener).setServerMode(enabled, false);
                }
            }
        }
    };

    /** Forgets the network this phone joined or was asked to join, so a later reconnect doesn't repeat it. */
    public final void clearNetwork() {
        this.bandHolder = null;
        this.lastConfig = null;
        this.requested = false;
        this.lostQuickly = false;
    }

    /** The intent for the local-only hotspot service (LOHSService); the caller adds "action" (and "exit_flag"). */
    public final Intent buildServiceIntent() {
        return new Intent().setClassName(this.context, "com.sollera.nft.discovery.wifi.LOHSService");
    }

    /** Ends the network request (the connector's name for cleanup). */
    public final void unregisterCallback() {
        cleanup();
    }

    /** Stops scanning and drops the join in progress. */
    public final void stop() {
        this.enabled = false;
        this.pending = false;
        cleanup();
    }

    /** After stop and unregistering the receiver: forgets the scan, the attempt and the request. */
    public final void release() {
        stop();
        this.receiverRegistered = false;
        synchronized (this.registry) {
            this.registry.entries.clear();
        }
        this.bandHolder = null;
        this.lastConfig = null;
        this.requested = false;
        this.role = ModeRole.IDLE;
        this.state = 2;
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

    /** Marks whether a join is waiting for its answer (the connect watcher clears it when the attempt is gone). */
    public final void setActive(boolean active) {
        this.pending = active;
    }

    /** The connect watcher (MultiTask kind 6) is done with the current attempt: it no longer waits for an answer. */
    public final void finish() {
        this.pending = false;
    }

    /** Notes how the requested network went away; a quick loss means the system dropped it right after joining. */
    public static void handleLostNetwork(HotspotController controller, boolean quickLoss) {
        controller.lostQuickly = quickLoss;
        controller.pending = false;
        if (controller.stats != null) {
            controller.stats.logEvent(quickLoss ? "onLostQuick" : "onLost");
        }
    }

    /**
     * Tells the manager (its WifiScanHandler) how a network request ended: the network was joined, or the system
     * could not give it (a wrong password, no such network), which the service hears as a failed link (code 2).
     */
    final void notifyJoin(boolean joined) {
        for (Object listener : listeners) {
            if (listener instanceof WifiScanHandler) {
                WifiScanHandler handler = (WifiScanHandler) listener;
                handler.setConnectState(joined ? ssid : null, joined);
                if (!joined) {
                    handler.controller.notifyNetworkStatus(ModeRole.CLIENT, false, 2);
                }
            }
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

    /** Hears the results of each scan (the connection manager's WifiScanHandler). */
    public interface ScanListener {
        void onScanResults(ArrayList<ScanResult> results);
    }

    /** The networks of the last scan, by SSID. */
    public static final class ScanRegistry {
        public final LinkedHashMap<String, ScanResult> entries = new LinkedHashMap<>();
    }
}
