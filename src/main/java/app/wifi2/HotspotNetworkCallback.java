package app.wifi2;

import android.net.ConnectivityManager;
import android.net.Network;

import app.check.Checks;

/**
 * Reacts to the hotspot network request. While the network is available the whole process is bound
 * to it, and on loss or unavailability the binding is undone. The manager hears when the network is
 * joined, and when it can't be had.
 */
public final class HotspotNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final HotspotController owner;
    public long lastAvailableTime = 0L;

    public HotspotNetworkCallback(HotspotController outer) {
        owner = outer;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        HotspotController host = owner;
        Checks.requireNotNull(host.stats);
        Checks.checkCondition(null, host.stats.isReady());
        host.stats.logEvent("onAvailable");
        if (network != HotspotController.boundNetwork) {
            HotspotController.boundNetwork = network;
        }
        // Binding sends this process's sockets over this network. onLost and onUnavailable pass
        // null to clear it, so traffic falls back to the default network.
        host.connectivityManager.bindProcessToNetwork(network);
        BandHolder.bound = true;
        lastAvailableTime = System.currentTimeMillis();
        host.setState(4);
        host.pending = false;
        host.notifyJoin(true);
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        HotspotController host = owner;
        host.connectivityManager.bindProcessToNetwork(null);
        BandHolder.bound = false;
        // A loss within 1000 ms of onAvailable counts as quick. If onAvailable never ran,
        // lastAvailableTime is 0, the difference is huge and the loss is never quick.
        boolean isQuickLoss = (System.currentTimeMillis() - lastAvailableTime) < 1000L;
        HotspotController.handleLostNetwork(host, isQuickLoss);
        // Reset so a later callback with no onAvailable in between is not treated as quick.
        lastAvailableTime = 0L;
        host.setState(2);
        host.cleanup();
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        HotspotController host = owner;
        host.connectivityManager.bindProcessToNetwork(null);
        BandHolder.bound = false;
        boolean isQuickLoss = (System.currentTimeMillis() - lastAvailableTime) < 1000L;
        HotspotController.handleLostNetwork(host, isQuickLoss);
        lastAvailableTime = 0L;
        host.setState(2);
        host.cleanup();
        host.notifyJoin(false);
    }
}
