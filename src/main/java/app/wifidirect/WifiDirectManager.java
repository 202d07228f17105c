package app.wifidirect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.connect.TaggedWrapper;
import app.hotspot.service.ChannelCallback;

/**
 * The Wi-Fi Direct side of a session: holds the group (ChannelOptions) with the address and port the other phone is
 * to reach, and tells its listeners (the session's ChannelCallback) when Wi-Fi Direct goes off (onError) and comes
 * back (onRestore).
 */
public final class WifiDirectManager {
    /** Whether this phone can use Wi-Fi Direct for the link; worked out once per process by the session. */
    public static Boolean supported;
    /** Phone models (Build.MODEL) on which Wi-Fi Direct is not used although the system reports it. */
    public static final ArrayList<String> unsupportedModels = new ArrayList<>();

    public final Context context;
    public final String address;
    public final int port;
    public final ChannelOptions options;
    /** The options' receivers (the one list the session's teardown empties). */
    public final CopyOnWriteArrayList<ChannelCallback> listeners;
    private boolean enabled = true;

    public WifiDirectManager(Context context, TaggedWrapper notifier, String address, int port) {
        this.context = context.getApplicationContext();
        this.address = address;
        this.port = port;
        this.options = new ChannelOptions(this.context);
        this.options.notifier = notifier;
        this.options.initialize();
        this.listeners = this.options.receivers;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onP2pState(intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED));
            }
        };
        // Unregistered when the options close for good.
        this.options.listenerReceiver = receiver;
        IntentFilter filter = new IntentFilter(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, filter);
        }
    }

    /** A change of the P2P state: off is an error for the listeners, on again a restore. */
    final void onP2pState(int state) {
        boolean on = state == WifiP2pManager.WIFI_P2P_STATE_ENABLED;
        if (on == this.enabled) {
            return;
        }
        this.enabled = on;
        for (ChannelCallback listener : this.listeners) {
            if (on) {
                listener.onRestore();
            } else {
                listener.onError("Wi-Fi Direct disabled");
            }
        }
    }
}
