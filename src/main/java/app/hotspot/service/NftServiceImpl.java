package app.hotspot.service;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import app.startup.ItemAppInstallBinding;
import app.startup.StartupTask;
import app.executor.DispatchRunnable;
import app.session.ConnectionController;
import app.session.SessionManager;
import app.session.WifiBand;
import app.status.StatusTracker;
import app.tasks.SessionUpdateTask;
import app.wifi.CompatHelper;
import app.wifi.WifiBandChecker;
import app.wifi.WifiPermissions;
import app.wifi.WifiModelList;
import app.wifi.ScanHolder;
import app.ble.BluetoothController;
import app.ble.BluetoothHolder;
import app.wifi2.WifiConnectionManager;
import app.wifi2.BandHolder;
import app.wifidirect.ChannelOptions;
import app.wifidirect.DeviceIdTask;
import app.wifidirect.RunnableTask;
import app.hotspot.SystemEventReceiver;
import app.compat.ReceiverCompat;
import common.ListEntry;
import device.PasswordState;
import w7.ChannelJob;
import app.job.PresenceSession;
import com.sollera.nft.channel.message.UserMessageRouter;
import hotspot.FileNameUtils;
import app.net.NetUtils;
import net.draverix.ConnectionInfo;
import net.draverix.PresenceStore;
import net.draverix.StatusUpdater;
import net.draverix.UserState;
import app.presence.PresenceUpdater;
import app.presence.PresenceCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hotspot service driven by handler messages. 1002 is the idle shutdown, 1000 the launch timeout,
 * 1006 start, 1007 stop, 1003 band, 1004 the WiFi override and 1005 an ignored flag.
 */
public final class NftServiceImpl extends NftService implements ConnectionController {
    public final CopyOnWriteArrayList listeners;
    public int connectState;
    public boolean connected;
    public boolean widiEnabled;
    public Boolean wifiEnabledOverride;
    public WifiBand band;
    public StatusTracker statusTracker;

    public NftServiceImpl(final Context context, final StatusUpdater statusUpdater, final PresenceStore presenceStore) {
        super(context, statusUpdater, presenceStore);
        this.listeners = new CopyOnWriteArrayList();
        new CopyOnWriteArrayList<>();
        // Null means no override, and isWifiAvailable then decides from the band and the hardware.
        this.wifiEnabledOverride = null;
        this.band = WifiBand.AUTO;
        this.statusTracker = this.monitor;
    }

    @Override
    public final void connect(final String s, final boolean b) {
        // The listeners are copied before posting, so later adds and removes don't affect this
        // delivery. Nothing is posted when there are no listeners.
        final CopyOnWriteArrayList list = this.listeners;
        if (!list.isEmpty()) {
            this.uiHandler.post(new DispatchRunnable(this, new ArrayList<>(list), b, s));
        }
    }


    /**
     * n is the status code read by HotspotStateTask (1 idle, 2 launching, 3 launched), s is the
     * reason and b marks a timeout.
     */
    public final void dispatchHotspotState(final int n, final String s, final boolean b) {
        final CopyOnWriteArrayList listeners = this.listeners;
        if (!listeners.isEmpty()) {
            this.uiHandler.post(new HotspotStateTask(this, new ArrayList<>(listeners), n, b, s));
        }
    }

    /**
     * OFFLINE cancels the pending idle shutdown, on the service thread: a stop (1002) already sent there, as the
     * host page's stop sends it just after the disconnect that takes this phone offline, still runs. ONLINE sets
     * the session password from the remote device, and from our own connection info when there is no remote device.
     */
    @Override
    public final void onBeforeUserChange(final UserState peerStateChange, final ConnectionInfo session) {
        if (peerStateChange == UserState.OFFLINE) {
            this.handler.post(() -> this.handler.removeMessages(1002));
        }
        if (peerStateChange == UserState.ONLINE) {
            final PasswordState remoteDevice = super.messageQueue.remoteDevice;
            session.password = ((remoteDevice == null) ? this.getConnectionInfo().password : remoteDevice.password);
        }
    }

    /**
     * Any user change cancels the 60 s launch timeout. While connected with no authorized
     * sessions, the idle shutdown (1002) is armed for 3600000 ms, one hour. Otherwise it is
     * cancelled.
     */
    @Override
    public final void onAfterUserChange(final UserState peerStateChange, final ConnectionInfo session) {
        this.handler.removeMessages(1000);
        final MessageMonitor messages = this.monitor;
        if (((PresenceCache) messages.store).filterAuthorizedSessions().isEmpty() && this.connected) {
            this.handler.sendEmptyMessageDelayed(1002, 3600000L);
        }
        else {
            this.handler.removeMessages(1002);
        }

        if (peerStateChange == UserState.ONLINE || peerStateChange == UserState.CHANGED) {
            session.encryptMessage = 1;
            final PasswordState remoteDevice = super.messageQueue.remoteDevice;
            if (remoteDevice != null) {
                session.password = remoteDevice.password;
            }
            // The name stays null unless FileNameUtils accepts it. The update task runs only when
            // the store has a listener.
            String normalizedName = null;
            if (FileNameUtils.isHotspotSsid(session.ssid)) {
                normalizedName = FileNameUtils.nameOf(session.ssid);
            }
            final PresenceCache sessionStore = (PresenceCache) messages.store;
            if (sessionStore.listener != null) {
                SessionManager.executor.execute(new SessionUpdateTask(sessionStore, session, normalizedName));
            }
        }
    }

    /**
     * true publishes a session id on the local user and device: the widi password when widi is on,
     * else the connector's password, and serves the clone entries (as the client does once it has
     * joined). false tears the server down, apart from the LAN-only case below.
     */
    @Override
    public final void onPaused(final boolean b) {
        final boolean hasPriorityApi = NftService.hasPriorityApi;
        final MessageMonitor messages = this.monitor;
        if (b) {
            String hexString;
            if (this.widiEnabled) {
                hexString = this.options.password.getPassword();
            }
            else {
                final WifiConnectionManager messageQueue = super.messageQueue;
                Objects.requireNonNull(messageQueue.connector);
                hexString = messageQueue.connector.password;
            }
            final PresenceUpdater peerStore = (PresenceUpdater) messages.state;
            peerStore.session.sessionId = hexString;
            peerStore.presenceMessage.sessionId = hexString;
            if (hasPriorityApi) {
                this.lockAndResume();
            }
            // The QR code, drawn once the hotspot or the group is reported up (after this), tells the receiver where
            // this phone is on its own network (a group owner's address is on its p2p interface) and the port its
            // server took.
            final ConnectionInfo self = peerStore.getSession(NetUtils.getInterfaceIp(this.context, this.widiEnabled ? "p2p" : "wlan"));
            final PasswordState link = this.widiEnabled ? this.options.password : super.messageQueue.connector;
            link.host = link.ip = self.address;
            link.setPort(self.port);
            this.cloneManager.start();
            final StatusTracker statusTracker = this.statusTracker;
            if (statusTracker != null) {
                statusTracker.startTracking();
            }
        }
        else {
            final ArrayList sessions = ((PresenceCache) messages.store).filterAuthorizedSessions();
            // Nothing is torn down while every remaining session is a LAN one
            if (!sessions.isEmpty()) {
                // An empty session list also falls through to the teardown.
                final Iterator<ConnectionInfo> iterator = sessions.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    if (!TextUtils.equals(iterator.next().network, "lan")) {
                        break;
                    }
                }
            }
            final PresenceUpdater peerStore = (PresenceUpdater) messages.state;
            peerStore.session.sessionId = null;
            peerStore.presenceMessage.sessionId = null;
            this.cloneManager.stop();
            this.channelManager.shutdownHub("handleServerConnectedStateChanged");
            final StatusTracker statusTracker = this.statusTracker;
            if (statusTracker != null) {
                statusTracker.stopTracking();
            }
            SessionManager.getMainHandler().postDelayed(new StartupTask(this, 5), 300L);
            if (hasPriorityApi) {
                this.lockAndPause();
            }
        }
    }

    /**
     * Serves the codes listed on the class. Unknown codes do nothing.
     */
    @Override
    public final void onMessage(final Message message) {
        final int what = message.what;
        final boolean hasPriorityApi = NftService.hasPriorityApi;
        if (what == 1002) {
            this.connected = false;
            this.handler.removeMessages(1000);
            super.messageQueue.setPendingCode(2);
            this.job.reset();
            if (this.widiEnabled) {
                final ChannelOptions options = this.options;
                if (options != null) {
                    options.close();
                }
            }
            final ArrayList models = WifiModelList.models;
            // Scanning stops only when a Bluetooth adapter exists and the model, with whitespace
            // removed, is not listed. For example, "Pixel 7" is looked up as "Pixel7".
            if (BluetoothAdapter.getDefaultAdapter() != null && !WifiModelList.models.contains(Build.MODEL.replaceAll("\\s+", ""))) {
                ScanHolder.instance.stopScanning();
            }
            // Back to IDLE, so a later 1000 would report status 1.
            this.connectState = 1;
            if (hasPriorityApi) {
                this.lockAndPause();
            }
        }
        else if (what == 1000) {
            // The launch timeout re-sends the current state with timedOut true. A launch still at
            // 2 then fails in HotspotStateTask.
            this.dispatchHotspotState(this.connectState, "", true);
        }
        else if (what == 1006) {
            // Launching (2) is dispatched before widi or the plain path is chosen, so fragments
            // show STARTING straight away.
            this.applyChannelOptions();
            final String s = (String)message.obj;
            if (CompatHelper.checkSupported(this.context)) {
                this.connected = true;
                this.connectState = 2;
                this.dispatchHotspotState(2, "", false);
                this.widiEnabled = this.isWifiAvailable();
                Objects.toString(this.band);
                if (this.widiEnabled) {
                    super.messageQueue.setPendingCode(2);
                    final ChannelOptions options = this.options;
                    if (options != null) {
                        final ItemAppInstallBinding wifiReceiver = options.wifiReceiver;
                        if (options.getWifiManager() == null) {
                            // With no WifiManager yet, the options retry through RunnableTask
                            // after 1000 ms.
                            SessionManager.getMainHandler().postDelayed(new RunnableTask(2, options), 1000L);
                        }
                        else {
                            options.retryCount = 0;
                            options.waiting = false;
                            wifiReceiver.reset();
                            ((Vector) wifiReceiver.target).add(options.managerHolder);
                            final SystemEventReceiver systemEventReceiver = (SystemEventReceiver)wifiReceiver.payload;
                            final IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                            intentFilter.addAction("action_open_wifi_result");
                            // On API 34 and later the receiver goes through ReceiverCompat,
                            // because the platform there demands an explicit export flag for
                            // runtime receivers.
                            if (Build.VERSION.SDK_INT >= 34) {
                                ReceiverCompat.registerReceiver(SessionManager.appContext, systemEventReceiver, intentFilter);
                            }
                            else {
                                SessionManager.appContext.registerReceiver(systemEventReceiver, intentFilter);
                            }
                        }
                    }
                }
                else {
                    final ChannelOptions options2 = this.options;
                    if (options2 != null) {
                        options2.close();
                    }
                    this.job.reset();
                    super.messageQueue.setPendingCode(4);
                }
                // If neither onMessage nor onActive reports within 60000 ms, 1000 fires and the
                // launch is treated as timed out.
                this.handler.sendEmptyMessageDelayed(1000, 60000L);
            }
            else {
                // Even on an unsupported device, status 2 is dispatched, with connected false. The
                // job is marked failed and gets ListEntry(14).
                this.connected = false;
                this.connectState = 2;
                this.dispatchHotspotState(2, "", false);
                super.messageQueue.reset();
                final ChannelJob job = this.job;
                job.failed = true;
                job.submit(new ListEntry(14));
            }
            // The router is activated either way. The message hub holds the job only when not
            // connected.
            final ItemAppInstallBinding messageHub = this.channelManager.messageHub;
            ((UserMessageRouter) messageHub.router).active = true;
            if (this.connected) {
                messageHub.job = null;
            }
            else {
                if (hasPriorityApi) {
                    this.lockAndResume();
                }
                this.channelManager.messageHub.job = this.job;
            }
        }
        else if (what == 1007) {
            // Stop works like the idle shutdown but leaves the job, the scanning and connectState
            // untouched.
            this.connected = false;
            this.handler.removeMessages(1000);
            super.messageQueue.setPendingCode(2);
            final ChannelOptions options3 = this.options;
            if (options3 != null) {
                options3.close();
            }
        }
        else if (what == 1003) {
            // A null band means AUTO for the options and BandHolder. this.band keeps the null,
            // which isWifiAvailable treats as not 5G.
            final WifiBand band = (WifiBand)message.obj;
            this.band = band;
            final ChannelOptions options4 = this.options;
            final WifiBand auto = WifiBand.AUTO;
            if (options4 != null) {
                WifiBand band2;
                if (band != null) {
                    band2 = band;
                }
                else {
                    band2 = auto;
                }
                if (options4.band != band2) {
                    options4.band = band2;
                }
            }
            BandHolder.band = band == null ? auto : band;
        }
        else if (what == 1004) {
            // Any Boolean here overrides isWifiAvailable. Null clears the override.
            this.wifiEnabledOverride = (Boolean)message.obj;
        }
        else if (what == 1005) {
            final Boolean enabled = (Boolean)message.obj;
        }
    }

    /**
     * Hotspot result on the widi path. It is ignored without options, or when widi is off and 5
     * GHz is unsupported. active maps to 3, else to 1, and the timeout is cancelled.
     */
    @Override
    public final void onMessage(final String reason, final boolean hotspotActive) {
        if ((this.widiEnabled || WifiBandChecker.is5GhzSupported(this.context)) && this.options != null) {
            this.handler.removeMessages(1000);
            int n;
            if (hotspotActive) {
                n = 3;
            }
            else {
                n = 1;
            }
            this.connectState = n;
            // Bluetooth failures are swallowed so the state dispatch below still happens. An
            // inactive hotspot clears the Bluetooth config only if one is set.
            try {
                if (BluetoothController.isBluetoothAvailable()) {
                    if (hotspotActive) {
                        final BluetoothController getInstance = BluetoothHolder.INSTANCE;
                        final ChannelOptions options = this.options;
                        getInstance.setConfig(options.password, options.band == WifiBand.BAND_5G);
                    }
                    else {
                        final BluetoothController getInstance2 = BluetoothHolder.INSTANCE;
                        if (getInstance2.currentConfig != null) {
                            getInstance2.isEnabled = false;
                            getInstance2.available = WifiBandChecker.is5GhzSupported(SessionManager.appContext);
                            getInstance2.currentConfig = null;
                            getInstance2.serverHolder.getServer(null);
                        }
                    }
                }
            }
            catch (Exception ex) {}
            this.dispatchHotspotState(this.connectState, reason, false);
        }
    }

    /**
     * Counterpart for the non-widi path, using the connector and the global BandHolder band. It is
     * skipped while the options are waiting.
     */
    @Override
    public final void onActive(final boolean hotspotActive) {
        if ((!this.widiEnabled || WifiBandChecker.is5GhzSupported(this.context))) {
            final ChannelOptions options = this.options;
            if (options == null || !options.waiting) {
                this.handler.removeMessages(1000);
                int n;
                if (hotspotActive) {
                    n = 3;
                }
                else {
                    n = 1;
                }
                this.connectState = n;
                if (BluetoothController.isBluetoothAvailable()) {
                    if (hotspotActive) {
                        final BluetoothController getInstance = BluetoothHolder.INSTANCE;
                        final WifiConnectionManager messageQueue = super.messageQueue;
                        Objects.requireNonNull(messageQueue.connector);
                        final DeviceIdTask connector = messageQueue.connector;
                        getInstance.setConfig(connector, BandHolder.band == WifiBand.BAND_5G);
                    }
                    else {
                        final BluetoothController getInstance2 = BluetoothHolder.INSTANCE;
                        if (getInstance2.currentConfig != null) {
                            getInstance2.isEnabled = false;
                            getInstance2.available = WifiBandChecker.is5GhzSupported(SessionManager.appContext);
                            getInstance2.currentConfig = null;
                            getInstance2.serverHolder.getServer(null);
                        }
                    }
                }
                this.dispatchHotspotState(this.connectState, "", false);
            }
        }
    }

    /**
     * While connected, returns the widi password or the connector. Otherwise it is derived from
     * the wlan interface address, and it is null when that address is empty.
     */
    public final PasswordState getConnectionInfo() {
        if (this.connected) {
            if (this.widiEnabled) {
                return this.options.password;
            }
            Objects.requireNonNull(super.messageQueue.connector);
            return super.messageQueue.connector;
        }
        final String interfaceAddress = NetUtils.getInterfaceIp(this.context, "wlan");
        if (TextUtils.isEmpty(interfaceAddress)) {
            return null;
        }
        return new PresenceSession(((PresenceUpdater) SessionManager.getListener().getSessionInfo()).getSession(interfaceAddress));
    }

    /**
     * Without options or WiFi permission this is false. A set override wins. A BAND_5G choice
     * needs 5 GHz support. Otherwise it needs both 5 GHz support and WiFi switched on.
     */
    public final boolean isWifiAvailable() {
        if (this.options != null) {
            final Context context = this.context;
            if (WifiPermissions.hasPermission(context)) {
                final Boolean wifiEnabledOverride = this.wifiEnabledOverride;
                if (wifiEnabledOverride != null) {
                    return wifiEnabledOverride;
                }
                if (this.band == WifiBand.BAND_5G) {
                    return WifiBandChecker.is5GhzSupported(context);
                }
                if (WifiBandChecker.is5GhzSupported(context)) {
                    final WifiManager wifiManager = (WifiManager) SessionManager.appContext.getApplicationContext().getSystemService("wifi");
                    return wifiManager != null && wifiManager.isWifiEnabled();
                }
            }
        }
        return false;
    }


}
