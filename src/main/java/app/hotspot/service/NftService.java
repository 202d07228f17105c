/*
 * Abstract base for the service. The constructor builds the uiHandler on the main looper, three
 * ConnectionStateListener instances told apart by 0, 1 and 2, the scan, receiver and listener
 * holders, a kind 0 ChannelCallback and the MessageMonitor, all holding this service. Subclasses
 * must implement connect, onMessage(Message) and onAfterUserChange; the other hooks are empty by
 * default. channelManager, messageQueue, handler and the other manager fields are not set here, so
 * the methods that use them must not run before they are assigned.
 */
package app.hotspot.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.b1_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import data.DataStore;
import app.session.ChannelService;
import app.session.SessionManager;
import app.transfer.link.ChannelManager;
import app.compat.PrefsStore;
import net.draverix.ConnectionInfo;
import net.draverix.PresenceStore;
import net.draverix.StatusUpdater;
import net.draverix.UserState;
import app.presence.PresenceUpdater;
import clone.download.CloneManager;
import app.popup.PopupHost;
import w7.ChannelJob;
import app.wifidirect.ChannelOptions;
import app.wifi2.WifiConnectionManager;
import app.wifidirect.WifiDirectManager;
import discovery.DeviceMonitor;

public abstract class NftService implements ChannelService {

    public static final int[] channelOptions = {55283, 55157, 61791};
    /**
     * Evaluated once at class load from the running platform's API level, true for 25 or higher.
     */
    public static final boolean hasPriorityApi = Build.VERSION.SDK_INT >= 25;
    public final WifiScanListener scanListener;
    public HandlerThread thread;
    public PopupHost prefsHolder;
    public ChannelManager channelManager;
    public WifiConnectionManager messageQueue;
    public DataStore dataStore;
    public final Context context;
    public final MessageMonitor monitor;
    public b1_2 lifecycle;
    public final ChannelCallback callback;
    public ChannelJob job = new ChannelJob();
    public ChannelOptions options;
    public final ConnectionStateListener reconnectTrigger;
    public final ConnectionStateListener resumeTrigger;
    public final ServiceHandler uiHandler;
    public final ListenerHolder listenerHolder;
    public final ReceiverHolder receiverHolder;
    /**
     * When true, MessageMonitor drops user events both before posting and again before delivery.
     */
    public boolean paused;
    /**
     * Not set in the constructor; ChannelCallback kind 0 posts to it, so it must be assigned
     * before any channel error or restore arrives.
     */
    public ServiceHandler handler;
    public final AtomicBoolean connecting;
    public boolean active;
    public CloneManager cloneManager;
    public boolean started;
    public final ConnectionStateListener connectionListener;
    public WifiDirectManager wifiDirectManager;
    public DeviceMonitor deviceMonitor;

    public NftService(Context context, StatusUpdater state, PresenceStore store) {
        // uiHandler is created first and given the main looper; MessageMonitor posts every
        // listener delivery to it.
        this.uiHandler = new ServiceHandler(this, Looper.getMainLooper(), 0);
        this.paused = false;
        this.reconnectTrigger = new ConnectionStateListener(this, 0);
        this.resumeTrigger = new ConnectionStateListener(this, 1);
        this.connectionListener = new ConnectionStateListener(this, 2);
        this.scanListener = new WifiScanListener(this);
        this.receiverHolder = new ReceiverHolder(this);
        this.listenerHolder = new ListenerHolder(this);
        this.callback = new ChannelCallback(0, this);
        this.connecting = new AtomicBoolean(false);
        this.active = false;
        this.context = context;

        this.monitor = new MessageMonitor(this, state, store);
    }

    public final void disconnect() {
        this.channelManager.shutdownHub("NftServiceImpl#disconnect");
    }

    public abstract void onMessage(Message msg);

    public void onConnectChanged(boolean connected) {
    }

    public void onBatch(ArrayList messages) {
    }

    public void onBeforeUserChange(UserState state, ConnectionInfo user) {
    }

    public abstract void connect(String appId, boolean force);

    public abstract void onAfterUserChange(UserState state, ConnectionInfo user);

    public void onStart() {
    }

    public void onPaused(boolean paused) {
    }

    public void onMessage(String msg, boolean retained) {
    }

    public void onCode(int code, boolean restore) {
    }

    public void onStop() {
    }

    public void onActive(boolean active) {
    }

    public final void applyChannelOptions() {
        Context appContext = SessionManager.appContext;
        SharedPreferences preferences;
        synchronized (PrefsStore.class) {
            // The preferences are opened lazily under the PrefsStore class lock and kept in the
            // static field, so concurrent callers open them only once.
            if (PrefsStore.sharedPreferences == null) {
                PrefsStore.sharedPreferences = appContext.getApplicationContext().getSharedPreferences("trans_channel", 0);
            }
            preferences = PrefsStore.sharedPreferences;
        }
        // The default 513 is 0x201: high byte 0x200 and low byte 1, both accepted as is. A stored
        // 0x0302 has high byte 0x300, which falls back to 0x200, and low byte 2, which is kept,
        // giving 0x202 (514).
        int opt16 = preferences.getInt("trans_channel_type", 513);
        int low = opt16 & 0xff;
        int high = opt16 & 0xff00;
        // unknown high byte falls back to 0x200, unknown low byte to 0x1
        int opts = (high != 256 && high != 512 ? 512 : high) | (low != 1 && low != 2 && low != 4 ? 1 : low);

        StatusUpdater su = this.monitor.state;
        String s = String.valueOf(opts);
        PresenceUpdater mgr = (PresenceUpdater) su;
        // The same decimal string goes into both the session extras and the presence message
        // options so the two copies agree.
        mgr.session.extras.put("channel_opts", s);
        mgr.presenceMessage.options.put("channel_opts", s);
    }

    /** Stops looking for hosts: cancels the discovery job that message 2001 schedules. */
    public final void stopDiscovery() {
        this.job.cancel();
    }

    public final void lockAndResume() {
        ChannelManager mgr = this.channelManager;
        // Both server calls lock the ChannelManager, so a start and a stop made through these two
        // methods never overlap with each other.
        synchronized (mgr) {
            mgr.startServer();
        }
    }

    public final void lockAndPause() {
        ChannelManager mgr = this.channelManager;
        synchronized (mgr) {
            mgr.stopServer();
        }
    }
    /** Hands the scan listener a fresh copy of the networks currently known, as on start. */
    public final void refresh() {
        ArrayList networks = new ArrayList<>();
        networks.addAll(this.messageQueue.netController.registry.entries.values());
        this.scanListener.onScanResult(networks);
    }
}
