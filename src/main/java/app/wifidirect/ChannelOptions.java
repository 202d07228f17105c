package app.wifidirect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import java.util.concurrent.CopyOnWriteArrayList;

import app.compat.PrefsStore;
import app.connect.TaggedWrapper;
import app.hotspot.SystemEventReceiver;
import app.hotspot.service.ChannelCallback;
import app.hotspot.service.DelayedCallTask;
import app.hotspot.service.NftService;
import app.hotspot.service.ReceiverHolder;
import app.wifi2.ModeRole;
import app.session.WifiBand;
import app.wifi2.GroupRemovalListener;
import device.PasswordState;

/**
 * The Wi-Fi Direct group owner side: opens a channel to the P2P service, creates the group and tears it
 * down. active is true from start until reset.
 */
public final class ChannelOptions {
    public final Context context;
    public WifiP2pManager p2pManager;
    public WifiP2pManager.Channel channel;
    public boolean active;
    public BroadcastReceiver stateReceiver;
    /** Hears the P2P connection broadcast (SystemEventReceiver kind 9, handed on to handleIntent). */
    public BroadcastReceiver connectionReceiver;
    /** The session's own P2P-state receiver (WifiDirectManager's), which tells receivers of Wi-Fi Direct off and on. */
    public BroadcastReceiver listenerReceiver;
    /** The band asked for the group. */
    public WifiBand band = WifiBand.AUTO;
    /**
     * The group's credentials (network name and passphrase) as the link hands them to the other phone: until the
     * system reports the group, this phone's own (modeState), as the hotspot path has its connector.
     */
    public PasswordState password;
    /** The group's name for this phone (a DeviceIdTask of kind 0), rebuilt when the slot of the message port changes. */
    public final DeviceIdTask modeState = new DeviceIdTask(this);
    /** True while a group start waits for its answer. */
    public boolean waiting;
    /** Group creation attempts since the last success or give-up. */
    public int retryCount;
    /** Who hears of the group's state (the session's ChannelCallback; WifiDirectManager.listeners is this list). */
    public final CopyOnWriteArrayList<ChannelCallback> receivers = new CopyOnWriteArrayList<>();
    /** Who the outcome of a group creation is reported to (PrefsStore.reportGroup): the session's; null when nobody asked. */
    public ReceiverHolder groupListener;
    /** Tells the session (the server role) that the group is up or gone: WifiDirectManager's "widi" notifier. */
    public TaggedWrapper notifier;
    /** The group was announced to the session as up (and not yet as gone). */
    public boolean published;
    /** Hear the connection info (DispatchRunnable code 25) and then the owned group's info (code 24). */
    public final ConnectionInfoCallback connectionInfoListener = new ConnectionInfoCallback(0, this);
    public final GroupInfoCallback groupInfoListener = new GroupInfoCallback(1, this);

    /**
     * Waits for Wi-Fi to come on before a group start: target holds the waiting callbacks (managerHolder among
     * them), payload the SystemEventReceiver (kind 10, owner this receiver) that the service registers.
     */
    public final app.startup.ItemAppInstallBinding wifiReceiver =
            new app.startup.ItemAppInstallBinding(app.startup.ItemAppInstallBinding.KIND_WIFI_RECEIVER);
    /**
     * Waiting in wifiReceiver: once Wi-Fi is on, an inactive manager follows the P2P state (P2pStateCallback starts
     * the group when Wi-Fi Direct is enabled); an active one asks for the group again.
     */
    public final Runnable managerHolder = new Runnable() {
        @Override
        public void run() {
            if (active) {
                createGroup();
            } else {
                registerListeners();
            }
        }
    };

    public ChannelOptions(Context context) {
        this.context = context.getApplicationContext();
        this.password = modeState;
        wifiReceiver.payload = new app.hotspot.SystemEventReceiver(10, wifiReceiver);
    }

    /** Gets the P2P service and opens a channel on the main looper; without the service the channel stays null. */
    public final void initialize() {
        p2pManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        if (p2pManager != null && channel == null) {
            channel = p2pManager.initialize(context, context.getMainLooper(), new ChannelDisconnectListener());
        }
    }

    /**
     * Follows the P2P state broadcast (sticky: the current state comes at once), so that Wi-Fi Direct being enabled
     * starts an inactive group and being switched off resets an active one; and the P2P connection broadcast.
     */
    public final void registerListeners() {
        if (stateReceiver != null) {
            return;
        }
        final P2pStateCallback callback = new P2pStateCallback(this);
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                callback.onP2pStateAvailable(intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE,
                        WifiP2pManager.WIFI_P2P_STATE_DISABLED));
            }
        };
        context.registerReceiver(stateReceiver, new IntentFilter(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION));
        connectionReceiver = new SystemEventReceiver(9, this);
        context.registerReceiver(connectionReceiver,
                new IntentFilter(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION));
    }

    /** Marks the manager active and asks the P2P service to create the group; the start waits for its group. */
    public final void start() {
        active = true;
        waiting = true;
        createGroup();
    }

    /** Asks the P2P service to create the group (again, on a retry). */
    public final void createGroup() {
        if (p2pManager != null && channel != null) {
            p2pManager.createGroup(channel, new ActionCallback(this, 1));
        }
    }

    /** A group action answered (success or failure): the start no longer waits for it. */
    public final void onActionDone() {
        waiting = false;
    }

    /** The P2P service, or null before initialize found it. */
    public final WifiP2pManager getWifiManager() {
        return p2pManager;
    }

    /** Records a failed (or, with success, finished) group action. */
    public final void reportFailure(String message, boolean success) {
        PrefsStore.record(success ? -1 : WifiP2pManager.ERROR, message, success);
    }

    /** Ends the group for good: removes it, closes the channel and stops following the P2P state. */
    public final void close() {
        waiting = false;
        reset("close", false);
        if (listenerReceiver != null) {
            context.unregisterReceiver(listenerReceiver);
            listenerReceiver = null;
        }
    }

    /** The name of a WifiP2pManager failure reason. */
    public static String describe(int reason) {
        switch (reason) {
            case WifiP2pManager.ERROR:
                return "ERROR";
            case WifiP2pManager.P2P_UNSUPPORTED:
                return "P2P_UNSUPPORTED";
            case WifiP2pManager.BUSY:
                return "BUSY";
            case WifiP2pManager.NO_SERVICE_REQUESTS:
                return "NO_SERVICE_REQUESTS";
            default:
                return "UNKNOWN(" + reason + ")";
        }
    }

    /**
     * Removes the group and marks the manager inactive; unless keepChannel, the channel is closed (API 27+)
     * and dropped and the state broadcast is no longer followed.
     */
    public final void reset(String reason, boolean keepChannel) {
        active = false;
        if (published) {
            publish(false);
        }
        if (p2pManager != null && channel != null) {
            p2pManager.removeGroup(channel, new GroupRemovalListener());
        }
        if (!keepChannel) {
            if (channel != null && Build.VERSION.SDK_INT >= 27) {
                try {
                    channel.close();
                } catch (RuntimeException noServiceConnection) {
                    // A channel whose connection to the P2P service is already gone has nothing to close.
                }
            }
            channel = null;
            if (stateReceiver != null) {
                context.unregisterReceiver(stateReceiver);
                context.unregisterReceiver(connectionReceiver);
                stateReceiver = null;
            }
        }
    }
    /** A P2P broadcast (DispatchRunnable code 23): once connected, the connection info is asked for. */
    public static void handleIntent(ChannelOptions options, Intent intent) {
        if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
            android.net.NetworkInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected() && options.p2pManager != null && options.channel != null) {
                options.p2pManager.requestConnectionInfo(options.channel, options.connectionInfoListener);
            }
        }
    }

    /**
     * The group this device owns is up: its name and passphrase become the credentials handed on. The group a start
     * waited for is announced to the session (its server starts) and then reported as created.
     */
    public static void onGroupInfo(ChannelOptions options, WifiP2pGroup group) {
        PasswordState state = new PasswordState(1);
        state.ssid = group.getNetworkName();
        state.password = group.getPassphrase();
        boolean started = options.waiting;
        options.password = state;
        options.waiting = false;
        options.retryCount = 0;
        if (started) {
            options.publish(true);
            PrefsStore.reportGroup(true, options.groupListener, "", group);
        }
    }

    /** Tells the session that this phone's group (its server role) is up or gone, as the hotspot path does. */
    final void publish(boolean up) {
        published = up;
        if (notifier != null) {
            ((NftService) notifier.value).handler.post(new DelayedCallTask(notifier, ModeRole.SERVER, up));
        }
    }
}
