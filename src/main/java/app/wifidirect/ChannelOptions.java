package app.wifidirect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import app.wifi2.GroupRemovalListener;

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

    public ChannelOptions(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Gets the P2P service and opens a channel on the main looper; without the service the channel stays null. */
    public final void initialize() {
        p2pManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        if (p2pManager != null && channel == null) {
            channel = p2pManager.initialize(context, context.getMainLooper(), new ChannelDisconnectListener());
        }
    }

    /** Follows the P2P state broadcast, so that Wi-Fi Direct being switched off resets an active group. */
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
    }

    /** Marks the manager active and asks the P2P service to create the group. */
    public final void start() {
        active = true;
        if (p2pManager != null && channel != null) {
            p2pManager.createGroup(channel, null);
        }
    }

    /**
     * Removes the group and marks the manager inactive; unless keepChannel, the channel is closed (API 27+)
     * and dropped and the state broadcast is no longer followed.
     */
    public final void reset(String reason, boolean keepChannel) {
        active = false;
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
                stateReceiver = null;
            }
        }
    }
}
