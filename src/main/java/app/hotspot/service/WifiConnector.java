/*
 * Drives the client side of a device-to-device link: it reacts to messages on its handler by
 * joining a host over Wi-Fi or opening a socket channel, tracks a numeric connection state, and
 * reports progress to registered callbacks. connectTo queues each connection attempt as message
 * 2004; disconnects arrive as 2005, and a 2000 message acts as the connect timeout. Results arrive
 * through onConnectChanged, onCode and onAfterUserChange, which update state and post NotifyTask
 * copies of the callback or listener list to uiHandler. resetState and onStart return state to 1.
 */
package app.hotspot.service;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;

import app.startup.ItemAppInstallBinding;
import app.startup.StartupTask;
import session.ConnectListener;
import app.session.SessionManager;
import app.presence.PresenceCache;
import app.transfer.link.ChannelManager;
import app.transfer.link.ConnectionType;
import app.ble.BluetoothHolder;
import app.wifi.ScanHolder;
import app.wifi.WifiModelList;
import app.wifidirect.ChannelOptions;
import app.wifi2.BandHolder;
import app.wifi2.ConnectionMode;
import app.wifi2.HotspotController;
import app.wifi2.HotspotUtil;
import app.wifi2.ModeRole;
import app.wifi2.WifiConnectionManager;
import clone.download.CloneManager;
import hotspot.FileNameUtils;
import hotspot.SsidUtils;
import net.melroro.SocketEndpoint;
import net.draverix.ConnectionInfo;
import net.draverix.PresenceStore;
import net.draverix.StatusUpdater;
import net.draverix.UserState;
import transfer.TransferListener;
import w7.ChannelJob;
import com.sollera.nft.channel.message.UserMessageRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.net.NetUtils;
import common.ListEntry;
import device.PasswordState;
import protocol.ProtocolTypes;

public final class WifiConnector extends NftService implements ConnectListener, TransferListener {

    /**
     * Config of the attempt in progress; message 2004 sets it and 2005 clears it, and it is read
     * for the port index and by the 2006 reconnect check.
     */
    public PasswordState currentConfig;
    /**
     * 1 is the reset value. onAfterUserChange only acts when the state is not 1.
     */
    public int state = 1;
    /**
     * Receivers of batch updates via onBatch; copied into an ArrayList before each post so the
     * task sees a fixed snapshot.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Receivers of connection status events; every post copies this list first and skips posting
     * when it is empty.
     */
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
    /**
     * Socket endpoint of the current channel; non-null means onConnectChanged opened a channel
     * that has not yet been cancelled.
     */
    public SocketEndpoint session;
    /**
     * Set on the first 2001 message and cleared by 2002, so the setup and teardown in those
     * branches run once per transition.
     */
    public boolean connected = false;
    /**
     * Mirrors the latest 2001/2002 message; onCode re-arms the channel job only while it is true.
     */
    public boolean active2 = false;

    public WifiConnector(Context context, StatusUpdater statusUpdater, PresenceStore presenceStore) {
        super(context, statusUpdater, presenceStore);
    }

    /**
     * On connect, opens a socket channel to the remote host at the configured port and starts the
     * clone manager; on disconnect, undoes this only when the channel hub's flag is set and a
     * session exists.
     */
    @Override
    public final void onConnectChanged(boolean isConnected) {
        boolean z = NftService.hasPriorityApi;

        if (isConnected) {
            if (z) {
                lockAndResume();
            }

            String hostIp = messageQueue.remoteDevice.host;
            PasswordState remoteDevice = this.currentConfig;
            // A missing config or a port index outside 0..2 falls back to index 0; for example
            // portIndex 5 uses channelOptions[0], while portIndex 2 uses channelOptions[2].
            int position = remoteDevice == null ? -1 : remoteDevice.portIndex;
            if (position == -1 || position >= 3) {
                position = 0;
            }

            int[] ports = NftService.channelOptions;
            int port = ports[position];
            session = new SocketEndpoint(hostIp, port);

            dataStore.getClass();

            CloneManager downloader = cloneManager;
            if (downloader != null) {
                downloader.start();
            }

            channelManager.sendMessage(session, this);
            FileNameUtils.saveSsid(messageQueue.remoteDevice.ssid);

            HashMap types = ConnectionType.byLabel;
            ChannelManager channelManager = this.channelManager;
            channelManager.getClass();
            return;

        } else {
            AtomicBoolean activeFlag = (AtomicBoolean) channelManager.messageHub.payload;
            // Returns early when the channel is not active or no session was opened, so a second
            // disconnect does nothing.
            if (!activeFlag.get() || session == null) {
                return;
            }

            dataStore.getClass();

            CloneManager downloader = cloneManager;
            if (downloader != null) {
                downloader.stop();
            }

            channelManager.cancelMessage(session);
            // Cleared after cancelMessage so the next disconnect event hits the early return
            // above.
            session = null;

            Handler handler = SessionManager.getMainHandler();
            handler.postDelayed(new StartupTask(this, 3), 300L);

            HashMap types = ConnectionType.byLabel;
            ChannelManager channelManager = this.channelManager;
            channelManager.getClass();

            if (z) {
                lockAndPause();
            }
        }
    }

    /**
     * Forwards a connect result to callbacks as tag 4.
     */
    @Override
    public final void connect(String tag, boolean code) {
        CopyOnWriteArrayList cb = this.callbacks;
        if (cb.isEmpty()) {
            return;
        }
        ArrayList newFileList = new ArrayList(cb);
        NotifyTask task = new NotifyTask(this, newFileList, code, tag);
        uiHandler.post(task);
    }

    /**
     * Forwards a batch to listeners, not callbacks, as tag 3.
     */
    @Override
    public final void onBatch(ArrayList batch) {
        CopyOnWriteArrayList listeners1 = this.listeners;
        if (listeners1.isEmpty()) {
            return;
        }
        ArrayList newList = new ArrayList(listeners1);
        NotifyTask task = new NotifyTask(this, newList, batch);
        uiHandler.post(task);
    }

    @Override
    public final void onStart() {
        resetState();
        state = 1;
    }

    /**
     * While an attempt is under way (state not 1), a user change ends it: the timeout is
     * cancelled, state becomes 10 if the presence cache has no online sessions and 9 otherwise,
     * and callbacks get tag 0.
     */
    @Override
    public final void onAfterUserChange(UserState state, ConnectionInfo info) {
        int connectionState = this.state;
        if (connectionState != 1) {
            handler.removeMessages(2000);

            PresenceCache presence = (PresenceCache) this.monitor.store;
            this.state = presence.onlineSessions().isEmpty() ? 10 : 9;

            CopyOnWriteArrayList cb1 = this.callbacks;
            if (!cb1.isEmpty()) {
                ArrayList newList = new ArrayList(cb1);
                NotifyTask task = new NotifyTask(this, newList, 0);
                uiHandler.post(task);
            }
        }
        // Only ONLINE and CHANGED users get status 1 and, when a remote device is known, its
        // remote id copied into the connection info.
        if (state != UserState.ONLINE && state != UserState.CHANGED) {
            return;
        }
        info.status = 1;
        PasswordState remote = this.messageQueue.remoteDevice;
        if (remote != null) {
            info.remoteId = remote.remoteId;
        }
        TextUtils.isEmpty(FileNameUtils.isHotspotSsid(info.ssid) ? FileNameUtils.nameOf(info.ssid) : null);
    }

    /**
     * Dispatches handler messages by code: 2001/2002 toggle the channel, 2000 is the connect
     * timeout, 2003 checks Wi-Fi, 2004 starts a connection, 2005 tears one down, 2006 re-requests
     * the network, and 2007 builds a config from the currently joined Wi-Fi network.
     */
    @Override
    public final void onMessage(Message message) {
        ConnectionMode mode = ConnectionMode.MODE_USER;
        int[] ports = NftService.channelOptions;
        ModeRole role = ModeRole.CLIENT;
        boolean scheduleTimeout;

        int what = message.what;
        int portIndex = 0;
        if (what == 2001) {
            active2 = true;
            applyChannelOptions();
            // Only the first 2001 after a 2002 does the setup; repeated 2001 messages just set
            // active2 and reapply channel options.
            if (!connected) {
                connected = true;
                messageQueue.setPendingCode(3);
                // The hosts' beacons are looked for beside the Wi-Fi scan, on the phones where resetState stops it.
                if (BluetoothAdapter.getDefaultAdapter() != null && !WifiModelList.models.contains(Build.MODEL.replaceAll("\\s+", ""))) {
                    BluetoothHolder.INSTANCE.startScan();
                }

                // The channel job is disabled and given entry 13, and the same job is handed to
                // the message hub, whose router stops sending presence.
                ChannelJob job = this.job;
                job.enabled = false;
                job.schedule(new ListEntry(13));
                ItemAppInstallBinding messageHandler = channelManager.messageHub;
                UserMessageRouter messageProcessor = (UserMessageRouter) messageHandler.router;
                messageProcessor.sendPresence = false;
                messageHandler.job = this.job;
                return;
            }
        } else if (what == 2002) {
            active2 = false;
            // Teardown runs only if a prior 2001 set connected.
            if (connected) {
                connected = false;
                resetState();
                if (NftService.hasPriorityApi) {
                    lockAndPause();
                }
                return;
            }
        } else if (what == 2000) {
            // The timeout fired: callbacks get tag 2, which passes the current state with true.
            CopyOnWriteArrayList cb = this.callbacks;
            if (cb.isEmpty()) {
                return;
            }
            ArrayList newList = new ArrayList(cb);
            NotifyTask task = new NotifyTask(this, newList, 2);
            uiHandler.post(task);
            return;
        } else {
            if (what == 2003) {
                Context ctx = this.context;
                HotspotUtil.checkWifi(ctx);
                return;
            }
            if (what == 2004) {
                ConnectRequest req = (ConnectRequest) message.obj;
                PasswordState cfg = req.config;
                this.currentConfig = cfg;

                ChannelJob job = this.job;
                job.cancel();

                // Type 1 configs move state to 2 and every other type to 3.
                int src = cfg.type;
                this.state = src == 1 ? 2 : 3;

                try {
                    // A timeout is armed on API levels below 29, and on 29 and above only for type
                    // 2 or when BandHolder reports support; for example API 30, type 1 and no band
                    // support arms none. The delay is 10 s for type 2 and 30 s otherwise.
                    boolean modeFlag = src == 2;
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (modeFlag) {
                            scheduleTimeout = true;
                        } else {
                            scheduleTimeout = BandHolder.isSupported();
                        }
                    } else {
                        scheduleTimeout = true;
                    }

                    if (scheduleTimeout) {
                        long delay = 10000L;
                        if (cfg.type != 2) {
                            delay = 30000L;
                        }
                        handler.sendEmptyMessageDelayed(2000, delay);
                    }
                } catch (Exception e) {
                }

                // ProtocolTypes ordinal 0 joins the network through WifiConnectionManager, ordinal
                // 1 opens a socket channel straight to cfg.host, and any other ordinal does
                // nothing more.
                int connType = ProtocolTypes.ordinalOf(cfg.type);
                if (connType == 0) {
                    // replace true makes the manager skip cached data (useCached false), and the
                    // 2007 branch passes true through connectTo. A failed connect call reports the
                    // client role as down with code 1.
                    boolean old = req.replace;
                    WifiConnectionManager manager = messageQueue;
                    if (!old) {
                        boolean useCached = true;
                        if (!manager.connect(cfg, req.tag, useCached, mode)) {
                            manager.notifyNetworkStatus(role, false, 1);
                        }
                        return;
                    } else {
                        boolean useCached = false;
                        if (!manager.connect(cfg, req.tag, useCached, mode)) {
                            manager.notifyNetworkStatus(role, false, 1);
                        }
                        return;
                    }
                }

                if (connType == 1) {
                    if (NftService.hasPriorityApi) {
                        lockAndResume();
                    }

                    PasswordState cfg2 = this.currentConfig;
                    int p = -1;
                    if (cfg2 != null) {
                        p = cfg2.portIndex;
                    }

                    // Same port rule as onConnectChanged: an index of -1, or of 3 and above, uses
                    // channelOptions[0].
                    if (p != -1 && p < 3) {
                        portIndex = p;
                    }
                    String host = cfg.host;
                    int port = ports[portIndex];
                    SocketEndpoint session2 = new SocketEndpoint(host, port);

                    dataStore.getClass();

                    CloneManager downloader = cloneManager;
                    if (downloader != null) {
                        downloader.start();
                    }

                    channelManager.sendMessage(session2, this);
                    return;
                }

                return;
            }

            if (what == 2005) {
                PasswordState cfg = (PasswordState) message.obj;
                // Cleared first, so a 2006 reconnect check after this point no longer matches.
                this.currentConfig = null;

                int src = cfg.type;
                int connType = ProtocolTypes.ordinalOf(src);
                if (connType == 0) {
                    WifiConnectionManager manager = messageQueue;
                    ModeRole type = manager.role;
                    // For a Wi-Fi config, only the client role re-enables the controller, pushes
                    // its known entries as scan results and clears the connect state.
                    if (type == role) {
                        HotspotController controller = manager.netController;
                        controller.setEnabled(true);
                        ArrayList newList = new ArrayList(controller.registry.entries.values());
                        manager.connectionNotifier.onScanResults(newList);
                        manager.connectionNotifier.setConnectState(null, false);
                    }
                } else if (connType != 1) {
                    this.state = 1;
                    return;
                } else {
                    AtomicBoolean activeFlag = (AtomicBoolean) channelManager.messageHub.payload;
                    // If the channel is not active or there is no session, this returns before
                    // state is reset to 1.
                    if (!activeFlag.get() || session == null) {
                        return;
                    }

                    String host = cfg.host;
                    if (cfg.portIndex != -1 && cfg.portIndex < 3) {
                        portIndex = cfg.portIndex;
                    }
                    // The endpoint passed to cancelMessage is rebuilt from cfg's host and port
                    // index, with the same fallback to index 0.
                    int port = ports[portIndex];
                    SocketEndpoint session2 = new SocketEndpoint(host, port);

                    dataStore.getClass();

                    CloneManager downloader = cloneManager;
                    if (downloader != null) {
                        downloader.stop();
                    }

                    channelManager.cancelMessage(session2);

                    Handler handler = SessionManager.getMainHandler();
                    handler.postDelayed(new StartupTask(this, 4), 300L);

                    HashMap types = ConnectionType.byLabel;
                    ChannelManager channelManager = this.channelManager;
                    channelManager.getClass();

                    if (NftService.hasPriorityApi) {
                        lockAndPause();
                    }
                }
                this.state = 1;
                return;
            } else if (what == 2006) {
                PasswordState cfg = (PasswordState) message.obj;
                // Re-requests the network only when all of these hold: the message's config
                // matches both the current attempt and the manager's remote device, a network
                // callback exists, the API level is 29 or higher, and a request was made. The old
                // callback is unregistered before requesting again with the last config.
                if (cfg.equals(this.currentConfig)) {
                    WifiConnectionManager manager = this.messageQueue;
                    if (cfg.equals(manager.remoteDevice)) {
                        HotspotController controller = manager.netController;
                        if (controller.networkCallback != null) {
                            if (Build.VERSION.SDK_INT < 29) {
                                return;
                            }
                            if (!controller.requested) {
                                return;
                            }
                            if (controller.lastConfig != null) {
                                controller.unregisterCallback();
                                controller.requestConnection(controller.lastConfig, "reconnect");
                            }
                        }
                    }
                }
            } else if (what == 2007) {
                Context ctx = this.context;
                try {
                    Context appCtx = ctx.getApplicationContext();
                    String wifiSvc = "wifi";
                    WifiManager wifiManager = (WifiManager) appCtx.getSystemService(wifiSvc);
                    WifiInfo info = wifiManager.getConnectionInfo();
                    // When there is no connection info, failure is reported through onCode(-1,
                    // false), which sets state 4 and posts tag 7.
                    if (info == null) {
                        this.onCode(-1, false);
                        return;
                    }
                    String rawSsid = info.getSSID();
                    String ssid = SsidUtils.unquote(rawSsid);
                    String def = "<unknown ssid>";
                    // An unknown or empty SSID is let through; a readable SSID must look like a
                    // hotspot SSID or the same failure is reported.
                    if (!def.equals(ssid) && !TextUtils.isEmpty(ssid)) {
                        if (!FileNameUtils.isHotspotSsid(ssid)) {
                            this.onCode(-1, false);
                            return;
                        }
                    }

                    PasswordState cfg = FileNameUtils.parseConfig(ssid);
                    // If the SSID cannot be parsed into a config, a type 1 config with port index
                    // 0 is built from the SSID alone.
                    if (cfg == null) {
                        cfg = new PasswordState(1);
                        cfg.ssid = ssid;
                        cfg.displayName = ssid;
                        cfg.portIndex = 0;
                    }

                    String bssid = info.getBSSID();
                    if (!TextUtils.isEmpty(bssid)) {
                        bssid = info.getBSSID();
                        if (bssid != null) {
                            bssid.replaceAll(":", "").toUpperCase();
                        }
                    }

                    String host = cfg.host;
                    DhcpInfo dhcp = wifiManager.getDhcpInfo();
                    int gw;
                    String ifacePrefix;
                    String ip;

                    // The DHCP gateway, when non-zero, is taken as the host address.
                    if (dhcp != null && (gw = dhcp.gateway) != 0) {
                        String formatted = Formatter.formatIpAddress(gw);
                        host = formatted;
                    } else {
                        // Without a DHCP gateway, assume the peer is at .1 of the local interface's subnet
                        ifacePrefix = "wlan";
                        String p2p = "p2p";
                        if (ssid.contains("DIRECT-")) {
                            ifacePrefix = p2p;
                        }
                        ip = NetUtils.getInterfaceIp(ctx, ifacePrefix);

                        String dot = ".";
                        if (!TextUtils.isEmpty(ip) && ip.contains(dot)) {
                            int idx = ip.lastIndexOf(dot);
                            String prefix = ip.substring(0, idx);
                            String suffix = ".1";
                            String newHost = prefix + suffix;
                            host = newHost;
                        }
                    }

                    cfg.host = host;
                    String token = "";
                    // Queues a 2004 request with replace true, so the manager is asked not to use
                    // cached data.
                    this.connectTo(cfg, token, true);
                    return;

                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Maps a status code to state: 0 gives 3 with keepChannel and 1 without, 2 gives 5, 3 gives 6,
     * and anything else gives 4 (for example -1 gives 4).
     */
    @Override
    public final void onCode(int statusCode, boolean keepChannel) {
        boolean z;
        if (statusCode == 0) {
            z = true;
        } else {
            z = false;
        }
        this.state = z ? (keepChannel ? 3 : 1) : (statusCode == 2 ? 5 : statusCode == 3 ? 6 : 4);
        Handler mainHandler = uiHandler;
        // A plain success notifies handlers with tag 6 and, while active2 is true, re-arms the
        // channel job the same way a first 2001 does.
        if (!keepChannel && z) {
            CopyOnWriteArrayList cb2 = callbacks;
            if (!cb2.isEmpty()) {
                ArrayList taskList2 = new ArrayList(cb2);
                Runnable task = new NotifyTask(this, taskList2, 6);
                mainHandler.post(task);
            }
            if (!active2) {
                return;
            }
            messageQueue.setPendingCode(3);

            ChannelJob job = this.job;
            job.enabled = false;
            job.schedule(new ListEntry(13));
        } else {
            // A failure cancels the pending timeout, while a success with keepChannel leaves it
            // armed; both post tag 7.
            if (!z) {
                handler.removeMessages(2000);
            }

            CopyOnWriteArrayList cb2 = callbacks;
            if (!cb2.isEmpty()) {
                ArrayList taskList2 = new ArrayList(cb2);
                Runnable task = new NotifyTask(this, taskList2, 7);
                mainHandler.post(task);
            }
        }
    }

    @Override
    public final void onStop() {
        CopyOnWriteArrayList cb = this.callbacks;
        if (cb.isEmpty()) {
            return;
        }
        ArrayList newList = new ArrayList(cb);
        NotifyTask task = new NotifyTask(this, newList, 5);
        uiHandler.post(task);
    }

    /**
     * Cancels any pending 2000 timeout before queueing the request, so a timeout from an earlier
     * attempt cannot fire for this one; the 2004 branch arms a fresh one.
     */
    public final void connectTo(PasswordState config, String tag, boolean b) {
        handler.removeMessages(2000);
        Message message = handler.obtainMessage(2004);
        ConnectRequest req = new ConnectRequest();
        req.config = config;
        req.tag = tag;
        req.replace = b;
        message.obj = req;
        handler.sendMessage(message);
    }

    /**
     * Undoes the first 2001's setup: pending code 2 instead of 3, the channel job cancelled,
     * channel options closed when present, and state back to 1.
     */
    public final void resetState() {
        messageQueue.setPendingCode(2);
        ChannelJob job = this.job;
        job.cancel();

        ChannelOptions options = this.options;
        if (options != null) {
            options.close();
        }

        ArrayList names = WifiModelList.models;
        boolean hasBluetooth = BluetoothAdapter.getDefaultAdapter() != null;

        String model = Build.MODEL;
        String cleaned = model.replaceAll("\\s+", "");
        // Uses the same Bluetooth and model test as the 2001 branch, with whitespace removed from
        // Build.MODEL before the lookup.
        if (hasBluetooth && !WifiModelList.models.contains(cleaned)) {
            ScanHolder holder = ScanHolder.instance;
            holder.stop();
        }

        this.state = 1;
    }
}
