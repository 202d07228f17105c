/*
 * Coordinates the device's Wi-Fi client connection and its hotspot role through a
 * HotspotController, and tracks connect mode and connect state under this object's lock. The
 * constructor starts background setup that sets ready when it finishes. handleModeChange waits for
 * that flag, captures a HotspotUtil snapshot of Wi-Fi, access point and Bluetooth state before a
 * mode change, and restores that snapshot afterwards. connect checks whether an existing or
 * pending connection can be reused before asking the controller to connect. Results reach
 * NftService and the registered WifiScanListener objects through notifyNetworkStatus, while
 * setPendingCode and flushPendingRequest hold one pending request code for a DelayedTask.
 */
package app.wifi2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ble.DelayedTask;
import codes.CodeNames;
import app.connect.TaggedWrapper;
import dispatch.DispatchTask;
import app.events.PackageFileUtil;
import util.HashCombiner;
import hotspot.HotspotHelper;
import hotspot.SsidPattern;
import app.compat.CompatHelper;
import app.compat.SpUtilsCompat;
import app.compat.PrefsStore;
import protocol.ProtocolTypes;
import scan.ScanNotifyTask;
import app.hotspot.service.DelayedCallTask;
import app.hotspot.service.NftService;
import app.hotspot.service.StateResetTask;
import app.hotspot.service.WifiScanListener;
import app.session.SessionManager;
import device.PasswordState;
import app.util.AppHelpers;
import wifi.WifiStatus;
import app.wifidirect.DeviceIdTask;

public final class WifiConnectionManager {
    /**
     * Set by the WifiTask queued in the constructor once HotspotUtil is initialized;
     * handleModeChange waits on this object's monitor for it.
     */
    public final AtomicBoolean ready;
    /**
     * Latest code from setPendingCode; 0 means nothing is pending, and a newer code overwrites one
     * that has not been flushed.
     */
    public int pendingCode;
    public final WifiScanHandler connectionNotifier;
    public final HotspotController netController;
    public ModeRole role;
    /**
     * Assigned true once in the constructor and final, so handleModeChange always takes its
     * system-restore branches.
     */
    public final boolean preferSystem;
    public ConnectionState connectState;
    public final CopyOnWriteArrayList stateListeners;
    public final DeviceIdTask connector;
    public final TaggedWrapper notifier;
    /**
     * Wi-Fi, access point and Bluetooth state captured by handleModeChange before a mode change
     * and read back to restore it; disconnect also marks it as apMode.
     */
    public HotspotUtil lastSnapshot;
    public ConnectionMode connectMode;
    public String pendingTag;
    public PasswordState remoteDevice;
    public final CopyOnWriteArrayList listeners;
    public int pendingType;
    /**
     * Set by flushPendingRequest when it takes a pending code; while it is true, later flushes do
     * nothing.
     */
    public final AtomicBoolean busy;
    public final Context context;
    public boolean active;

    public WifiConnectionManager(Context context, TaggedWrapper taggedWrapper, String str, int i) {
        this.pendingType = 1;
        this.busy = new AtomicBoolean(false);
        this.listeners = new CopyOnWriteArrayList();
        this.role = ModeRole.IDLE;
        this.connectMode = ConnectionMode.MODE_AUTO;
        this.connectState = ConnectionState.STATE_DISCONNECTED;
        this.stateListeners = new CopyOnWriteArrayList();
        PackageFileUtil.requireNotNull(context);
        PackageFileUtil.requireNotNull(taggedWrapper);
        this.context = context;
        this.notifier = taggedWrapper;
        this.active = true;
        this.pendingTag = "";
        this.ready = new AtomicBoolean(false);
        this.preferSystem = true;
        // connectionNotifier is built before the controller so it can be added to the controller's
        // listeners below.
        this.connectionNotifier = new WifiScanHandler(this);
        this.connector = new DeviceIdTask(this, context);
        SessionManager.executor.execute(new DispatchTask(this.connector, str, i, 4));
        this.netController = new HotspotController(context);
        HotspotController hotspotController = this.netController;
        PasswordState passwordState = this.connector;
        // The DeviceIdTask also serves as the PasswordState the controller uses; its current ssid
        // is copied, and no BSSID is pinned.
        hotspotController.passwordState = passwordState;
        hotspotController.ssid = passwordState.ssid;
        hotspotController.bssid = null;
        hotspotController.listeners.add(this.connectionNotifier);
        // Readiness is signalled from this background task; until it finishes, handleModeChange
        // can block for up to 2000 ms.
        SessionManager.executor.execute(new WifiTask(this, 1, context));
        PrefsStore.debugTag = "init_net_riv";
    }

    /**
     * Returns false when BandHolder.bandOf reports band 0. Otherwise a target with securityType 0
     * always matches. Any other target matches only with securityType 1 and an SSID made of the
     * HashCombiner.prefixFor(7) prefix, 3 to 6 characters other than '-', a hyphen, and one or
     * more non-space characters to the end.
     */
    public static boolean isMatchingScan(ScanResult scanResult, PasswordState passwordState) {
        if (BandHolder.bandOf(scanResult) != 0) {
            if (passwordState.securityType != 0) {
                String ssid = passwordState.ssid;
                int ruleFlags = SsidPattern.flags;
                Locale locale = Locale.US;
                if (!ssid.matches("^" + HashCombiner.prefixFor(7) + "[^-]{3,6}-\\S+") || passwordState.securityType != 1) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true without calling the controller when an existing or pending connection can be
     * reused; otherwise records the target, moves to a connecting state and returns the
     * controller's connect result.
     */
    public final boolean connect(PasswordState passwordState, String str, boolean useSsid, ConnectionMode connectionMode) {
        boolean z = false;
        ConnectionMode connectMode = getConnectMode();
        ConnectionState connectState = getConnectState();
        String.format("doConnect(%s, %s) + use %s", new Object[]{passwordState, connectionMode, useSsid ? "static" : "dhcp"});
        String.format("connectMode=%s, connectState=%s, mRemoteDevice=%s", new Object[]{connectMode, connectState, this.remoteDevice});
        // Reuse only counts when the remembered remote device has the same SSID; with no remote
        // device yet this is false.
        boolean equals = this.remoteDevice != null && this.remoteDevice.ssid.equals(passwordState.ssid);
        // An automatic request never displaces a user-chosen mode: with mode MODE_USER, a
        // MODE_AUTO call returns true at once and leaves mode and state unchanged.
        if (ConnectionMode.MODE_USER == connectMode && connectionMode != ConnectionMode.MODE_USER) {
            Objects.toString(connectMode);
            connectionMode.toString();
            return true;
        }
        synchronized (this) {
            this.connectMode = connectionMode;
        }
        // Already manually connected to this SSID, with a manual entry in BandHolder, so the
        // client connection is only announced again.
        if (ConnectionState.STATE_MANUAL_CONNECTED == connectState && equals && BandHolder.lookup("manual") != null) {
            Objects.toString(passwordState);
            this.role = ModeRole.CLIENT;
            notifyConnected();
            System.currentTimeMillis();
            return true;
        }
        // A non-user request for the SSID already being joined or already joined changes nothing
        // further.
        if (isConnectingOrConnected() && connectionMode != ConnectionMode.MODE_USER && equals) {
            Objects.toString(passwordState);
            return true;
        }
        boolean z2 = ConnectionState.STATE_AUTO_CONNECTED == connectState;
        boolean z3 = ModeRole.CLIENT == this.netController.getRole() && 4 == this.netController.getState();
        // Upgrade case: the controller is a client in state 4 on this SSID through an automatic
        // connection and the user now asks for it; with an auto entry in BandHolder, the state is
        // relabelled instead of reconnecting.
        if (z2 && z3 && equals && connectionMode == ConnectionMode.MODE_USER) {
            z = true;
        }
        if (z && BandHolder.lookup("auto") != null) {
            Objects.toString(passwordState);
            if (connectionMode == ConnectionMode.MODE_USER) {
                setConnectState(ConnectionState.STATE_MANUAL_CONNECTED);
            } else {
                setConnectState(ConnectionState.STATE_AUTO_CONNECTED);
            }
            this.role = ModeRole.CLIENT;
            notifyConnected();
            System.currentTimeMillis();
            return true;
        }
        // remoteDevice and the connecting state are set before the controller call, so a
        // concurrent connect for the same SSID sees the attempt as already in progress.
        this.remoteDevice = passwordState;
        ConnectionState pendingState;
        if (connectionMode == ConnectionMode.MODE_USER) {
            pendingState = ConnectionState.STATE_MANUAL_CONNECTING;
        } else {
            pendingState = ConnectionState.STATE_AUTO_CONNECTING;
        }
        setConnectState(pendingState);
        boolean connect = this.netController.connect(passwordState, str, useSsid);
        Objects.toString(this.remoteDevice);
        pendingState.toString();
        return connect;
    }

    /**
     * Works in two phases. The kind of code decides what happens to the current mode: capture
     * state, disable the controller, or disconnect. The kind of type then decides what to enter: a
     * full restore, a reconnect, a re-enabled controller with known results replayed, or
     * disconnect(true).
     */
    public final void handleModeChange(int code, int type) {
        switch (ProtocolTypes.kindOf(code)) {
            case 0:
                // Blocks for up to 2000 ms for the constructor's WifiTask to set ready; on
                // interrupt, the interrupt flag is restored and the capture goes ahead anyway.
                synchronized (this.ready) {
                    if (!this.ready.get()) {
                        try {
                            this.ready.wait(2000);
                        } catch (InterruptedException ignored) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                Context context = this.context;
                HotspotUtil.prepare(context);
                // Defaults are mode 1, network id -1, and Wi-Fi, AP and Bluetooth off; only
                // devices below API 29 read Wi-Fi and AP state, so on newer ones mode stays 1 and
                // config stays null.
                HotspotUtil snapshot = new HotspotUtil();
                snapshot.mode = 1;
                snapshot.networkId = -1;
                snapshot.wifiConnected = false;
                snapshot.apMode = false;
                snapshot.btEnabled = false;
                Context appContext = context.getApplicationContext();
                if (Build.VERSION.SDK_INT < 29) {
                    WifiManager wifi = (WifiManager) appContext.getSystemService("wifi");
                    if (wifi.isWifiEnabled()) {
                        // Mode 2 records that Wi-Fi is enabled, together with the id of the
                        // network currently joined (-1 when none).
                        snapshot.mode = 2;
                        snapshot.networkId = wifi.getConnectionInfo().getNetworkId();
                        // first: cellular transport, second: Wi-Fi transport (or no known transport)
                        Pair<Boolean, Boolean> networkFlags;
                        boolean wifiTransport = false;
                        boolean mobileTransport = false;
                        try {
                            Context appCtx = context.getApplicationContext();
                            ConnectivityManager cm = (ConnectivityManager) appCtx.getSystemService("connectivity");
                            if (cm == null) {
                                networkFlags = new Pair<>(Boolean.FALSE, Boolean.FALSE);
                            } else {
                                // Capability 12 is NET_CAPABILITY_INTERNET, and transports 1 and 0
                                // are Wi-Fi and cellular; an internet network on neither transport
                                // counts as Wi-Fi, so an Ethernet link gives (false, true).
                                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                                if (caps != null && caps.hasCapability(12)) {
                                    wifiTransport = caps.hasTransport(1);
                                    mobileTransport = caps.hasTransport(0);
                                    if (!wifiTransport && !mobileTransport) {
                                        wifiTransport = true;
                                    }
                                }
                                networkFlags = new Pair<>(mobileTransport, wifiTransport);
                            }
                        } catch (Exception ignored) {
                            // On an exception, cellular is reported as false and Wi-Fi keeps
                            // whatever was read before the failure.
                            networkFlags = new Pair<>(Boolean.FALSE, wifiTransport);
                        }
                        snapshot.wifiConnected = networkFlags.second;
                    }
                    if (WifiBandChecker.isSupported()) {
                        WifiBandChecker helper = new WifiBandChecker(wifi);
                        snapshot.config = helper.currentConfig();
                        // Mode 3 overrides 2 when the access point is enabled; config is captured
                        // whenever the AP helper is supported.
                        if (helper.isEnabled()) {
                            snapshot.mode = 3;
                        }
                    }
                }
                try {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        snapshot.btEnabled = adapter.isEnabled();
                    }
                } catch (Exception ignored) {
                }
                try {
                    NetworkInfo active = HotspotHelper.getActiveNetworkInfo(context);
                    if (active != null && active.isConnected()) {
                        active.getType();
                    }
                } catch (Throwable ignored) {
                }
                snapshot.toString();
                // Stored before persisting, so a later restore has the snapshot even if the JSON
                // step fails.
                this.lastSnapshot = snapshot;
                WifiConfiguration snapshotConfig = snapshot.config;
                // With no captured config (API 29 and above, or no AP helper), the first field
                // read throws and the catch skips persisting. Otherwise each BitSet is written
                // through HotspotUtil.encodeBits with a fixed index list, and an empty BSSID or
                // key is left out.
                try {
                    JSONObject payload = new JSONObject();
                    payload.put("SSID", snapshotConfig.SSID);
                    if (!TextUtils.isEmpty(snapshotConfig.BSSID)) {
                        payload.put("BSSID", snapshotConfig.BSSID);
                    }
                    payload.put("allowedAuthAlgorithms", HotspotUtil.encodeBits(snapshotConfig.allowedAuthAlgorithms, new int[]{2, 0, 1}));
                    payload.put("allowedGroupCiphers", HotspotUtil.encodeBits(snapshotConfig.allowedGroupCiphers, new int[]{3, 2, 1, 0}));
                    payload.put("allowedKeyManagement", HotspotUtil.encodeBits(snapshotConfig.allowedKeyManagement, new int[]{3, 0, 2, 1, 4}));
                    payload.put("allowedPairwiseCiphers", HotspotUtil.encodeBits(snapshotConfig.allowedPairwiseCiphers, new int[]{2, 0, 1}));
                    payload.put("allowedProtocols", HotspotUtil.encodeBits(snapshotConfig.allowedProtocols, new int[]{1, 0}));
                    payload.put("hiddenSSID", snapshotConfig.hiddenSSID);
                    if (!TextUtils.isEmpty(snapshotConfig.preSharedKey)) {
                        payload.put("preSharedKey", snapshotConfig.preSharedKey);
                    }
                    payload.put("priority", snapshotConfig.priority);
                    payload.put("status", snapshotConfig.status);
                    payload.put("wepKeys", new JSONArray(Arrays.asList(snapshotConfig.wepKeys)));
                    payload.put("wepTxKeyIndex", snapshotConfig.wepTxKeyIndex);
                    SpUtilsCompat.getPrefs(context).edit().putString("user_config", payload.toString()).apply();
                } catch (Exception ignored) {
                }
                ArrayList knownDevices = WifiStatus.knownDevices;
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                // Bluetooth status and name are stored only when an adapter exists and the
                // BLUETOOTH_CONNECT check passes; this write uses commit, which is synchronous,
                // unlike the apply above.
                if (btAdapter != null
                        && com.bumptech.glide.c_2.r(SessionManager.appContext, new String[]{"android.permission.BLUETOOTH_CONNECT"})) {
                    boolean enabled = btAdapter.isEnabled();
                    String name = btAdapter.getName();
                    Context appCtx = SessionManager.appContext;
                    JSONObject btPayload = new JSONObject();
                    try {
                        btPayload.put("status", enabled);
                        btPayload.put("name", name);
                    } catch (Exception ignored) {
                    }
                    CompatHelper.getPrefs(appCtx).edit().putString("user_config", btPayload.toString()).commit();
                }
                // preferSystem is always true, so HotspotUtil.restore runs after every capture.
                if (this.preferSystem) {
                    HotspotUtil.restore(context);
                } else if (!AppHelpers.isAvailable()) {
                    HotspotUtil.restore(context);
                }
                break;
            case 1:
                break;
            case 2:
                // Disables the controller and reports the client side as disconnected with code 0.
                this.netController.setEnabled(false);
                notifyNetworkStatus(ModeRole.CLIENT, false, 0);
                break;
            case 3:
                // Passing false leaves connectState unchanged.
                disconnect(false);
                break;
        }
        boolean migratedSuccess;
        switch (ProtocolTypes.kindOf(type)) {
            case 0: {
                Context context = this.context;
                HotspotController controller = this.netController;
                // The listener is removed before stop and release, so it is no longer registered
                // while the controller shuts down; unregistering a receiver that was never
                // registered throws, and that is ignored.
                controller.listeners.remove(this.connectionNotifier);
                controller.stop();
                try {
                    SessionManager.appContext.unregisterReceiver(controller.receiver);
                } catch (Exception ignored) {
                }
                controller.release();
                controller.listeners.clear();
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null && !adapter.isEnabled()) {
                    WifiStatus.reset();
                }
                HotspotUtil.prepare(context);
                // Relies on lastSnapshot from an earlier capture (code kind 0); the fields below
                // are read without a null check.
                HotspotUtil snapshot = this.lastSnapshot;
                Objects.toString(snapshot);
                // Put Wi-Fi and the access point back the way they were before
                if (Build.VERSION.SDK_INT < 29 || BandHolder.canToggleWifi()) {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                    WifiBandChecker helper;
                    if (WifiBandChecker.isSupported()) {
                        helper = new WifiBandChecker(wifi);
                    } else {
                        helper = null;
                    }
                    int mode = snapshot.mode;
                    // For saved modes 1 and 3, an enabled Wi-Fi is turned off first; saved mode 2
                    // leaves it as it is.
                    if ((1 == mode || 3 == mode) && wifi.isWifiEnabled()) {
                        HotspotUtil.setWifiEnabled(wifi, false);
                    }
                    if (helper != null) {
                        // Any running access point is stopped before the saved configuration is
                        // put back.
                        if (helper.isEnabled()) {
                            helper.setApEnabled(null, false);
                        }
                        if (snapshot.apMode) {
                            HashMap apMethods = WifiBandChecker.methods;
                            // Without a way to set the AP configuration directly, toggle the AP with it instead
                            if ((!apMethods.containsKey("setWifiApConfiguration") && !apMethods.containsKey("setWifiApConfig") ? true
                                    : !helper.applyApConfig(snapshot.config)) && 3 != snapshot.mode) {
                                HotspotUtil.setWifiEnabled(wifi, false);
                                helper.setApEnabled(snapshot.config, true);
                                helper.setApEnabled(snapshot.config, false);
                            }
                        }
                    }
                    // savedKind comes from ProtocolTypes.kindOf(snapshot.mode). Kind 2 turns the
                    // AP back on with the saved config. Kind 1 turns Wi-Fi back on when its state
                    // is not WIFI_STATE_ENABLED (3), stopping the AP first, and then rejoins the
                    // saved network.
                    int savedKind = ProtocolTypes.kindOf(snapshot.mode);
                    if (savedKind != 1) {
                        if (savedKind == 2 && helper != null) {
                            helper.setApEnabled(snapshot.config, true);
                        }
                    } else {
                        int networkId = snapshot.networkId;
                        if (wifi.getWifiState() != 3) {
                            if (helper != null) {
                                helper.setApEnabled(null, false);
                            }
                            HotspotUtil.setWifiEnabled(wifi, true);
                        }
                        WifiInfo connectionInfo = wifi.getConnectionInfo();
                        // Rejoins only a saved id of 0 or more that differs from the current one;
                        // enableNetwork with true also disables the other configured networks.
                        if (networkId >= 0 && (connectionInfo == null || connectionInfo.getNetworkId() != networkId)) {
                            wifi.enableNetwork(networkId, true);
                        }
                    }
                }
                // Bluetooth is switched only when its current state differs from the saved one.
                boolean btWasEnabled = snapshot.btEnabled;
                try {
                    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (btAdapter != null) {
                        if (!btWasEnabled && btAdapter.isEnabled()) {
                            btAdapter.disable();
                        } else if (btWasEnabled && !btAdapter.isEnabled()) {
                            btAdapter.enable();
                        }
                    }
                } catch (Exception ignored) {
                }
                HotspotUtil.cleanup(context);
                break;
            }
            case 1: {
                // Compares the raw code, not its kind, with 1; refresh below runs only when code
                // is not 1.
                migratedSuccess = code == 1;
                Context context = this.context;
                HotspotUtil.prepare(context);
                if (this.preferSystem) {
                    // Reapplies the saved configuration only if, at capture time, Wi-Fi was on,
                    // joined to a network with a valid id, and reported as Wi-Fi (or unclassified)
                    // traffic.
                    if (this.lastSnapshot.mode == 2 && this.lastSnapshot.networkId >= 0 && this.lastSnapshot.wifiConnected) {
                        HotspotUtil.applyConfig(context, this.lastSnapshot);
                    }
                } else if (!migratedSuccess && !AppHelpers.isAvailable()) {
                    HotspotUtil.applyConfig(context, this.lastSnapshot);
                }
                if (!migratedSuccess) {
                    this.netController.refresh();
                    break;
                }
                break;
            }
            case 2:
                // Resets to MODE_AUTO and disconnected, then replays the controller's registry
                // entries as scan results, so connectionNotifier sees known networks without
                // waiting for a new scan.
                resetConnectMode(ConnectionMode.MODE_AUTO);
                this.netController.setEnabled(true);
                this.connectionNotifier.onScanResults(new ArrayList(this.netController.registry.entries.values()));
                break;
            case 3:
                // A false return from disconnect(true) is reported as a server-side failure with
                // code 1.
                if (!disconnect(true)) {
                    notifyNetworkStatus(ModeRole.SERVER, false, 1);
                    break;
                }
                break;
        }
    }

    /**
     * Marks the snapshot as apMode, so a later restore takes the access-point path, then hands the
     * captured config and the flag to the controller's dispatcher. A true flag first resets
     * connectState to disconnected. lastSnapshot must already be captured.
     */
    public final boolean disconnect(boolean username) {
        if (username) {
            setConnectState(ConnectionState.STATE_DISCONNECTED);
        }

        this.lastSnapshot.apMode = true;
        WifiConfiguration config = this.lastSnapshot.config;
        HotspotController controller = this.netController;
        controller.getClass();
        PrefsStore.originTag = "origin";
        return controller.dispatcher.execute(config, username);
    }

    /**
     * Mode and state are read and written under this object's monitor, so connect and the
     * notifiers each see a single consistent value.
     */
    public final synchronized ConnectionMode getConnectMode() {
        return this.connectMode;
    }

    public final synchronized ConnectionState getConnectState() {
        return this.connectState;
    }

    public final boolean isConnectingOrConnected() {
        ConnectionState currentState = this.getConnectState();
        return currentState == ConnectionState.STATE_AUTO_CONNECTED ||
                currentState == ConnectionState.STATE_AUTO_CONNECTING ||
                currentState == ConnectionState.STATE_MANUAL_CONNECTED ||
                currentState == ConnectionState.STATE_MANUAL_CONNECTING;
    }

    /**
     * First posts a DelayedCallTask to the NftService handler, ignoring any failure. It then fans
     * out by role ordinal: 1 posts a StateResetTask and 2 posts a ScanNotifyTask to each
     * listener's service handler, while other ordinals reach no listener.
     */
    public final void notifyNetworkStatus(ModeRole role, boolean connected, int code) {
        String.format("notifyNetworkStatusConnected(%s, %b, %d) %s/%s",
                role, connected, code, this.getConnectMode(), this.getConnectState());
        try {
            TaggedWrapper wrapper = this.notifier;
            ((NftService) wrapper.value).handler.post(new DelayedCallTask(wrapper, role, connected));
        } catch (Exception exception) {
        }

        switch (role.ordinal()) {
            case 1:
                // Each listener has its own try, so one failing post does not stop the rest; the
                // CopyOnWriteArrayList iterator walks a snapshot, so a listener added meanwhile is
                // reached only on the next call.
                for (WifiScanListener listener0 : (CopyOnWriteArrayList<WifiScanListener>) this.listeners) {
                    try {
                        listener0.getClass();
                        Thread.currentThread().getName();
                        listener0.service.handler.post(new StateResetTask(code, listener0, connected));
                    } catch (Exception exception) {
                    }
                }
                return;
            case 2:
                for (WifiScanListener listener1 : (CopyOnWriteArrayList<WifiScanListener>) this.listeners) {
                    try {
                        listener1.getClass();
                        Thread.currentThread().getName();
                        listener1.service.handler.post(new ScanNotifyTask(code, listener1, connected));
                    } catch (Exception exception) {
                    }
                }
                return;
        }
    }

    public final void notifyConnected() {
        // A manual connection disables the controller before the client-connected report;
        // automatic ones leave it enabled.
        if (ConnectionState.STATE_MANUAL_CONNECTED == this.getConnectState()) {
            this.netController.setEnabled(false);
        }
        this.notifyNetworkStatus(ModeRole.CLIENT, true, 0);
    }

    public final void flushPendingRequest() {
        // Only one caller can take the pending code. busy is cleared here only when there was
        // nothing to take, so once a DelayedTask is queued, further flushes return at once. For
        // example, setPendingCode(5) while busy leaves 5 stored; the next flush with busy false
        // takes 5, zeroes pendingCode and queues DelayedTask(this, pendingType, 5, 1).
        if (this.busy.compareAndSet(false, true)) {
            int pendingCodeCopy;
            int pendingTypeCopy;
            synchronized (this) {
                pendingCodeCopy = this.pendingCode;
                pendingTypeCopy = this.pendingType;
                this.pendingCode = 0;
                if (pendingCodeCopy == 0) {
                    this.busy.set(false);
                }
            }

            if (pendingCodeCopy != 0) {
                SessionManager.executor.execute(new DelayedTask(this, pendingTypeCopy, pendingCodeCopy, 1));
            }
        }
    }

    public final void resetConnectMode(ConnectionMode mode) {
        // Mode and state are set together under one lock, so no reader sees the new mode paired
        // with the old state.
        synchronized (this) {
            this.connectMode = mode;
            this.connectState = ConnectionState.STATE_DISCONNECTED;
        }
    }

    public final synchronized void setConnectState(ConnectionState state) {
        this.connectState = state;
    }

    public final void reset() {
        this.pendingTag = "";
        this.active = false;
    }

    public final void setPendingCode(int code) {
        CodeNames.describe(code);
        this.busy.get();
        // Only the newest unflushed code survives the overwrite; the flush that follows tries to
        // dispatch it at once.
        synchronized (this) {
            this.pendingCode = code;
        }

        this.flushPendingRequest();
    }
}
