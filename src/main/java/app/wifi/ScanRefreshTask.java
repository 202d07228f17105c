package app.wifi;

import discovery.DiscoveryManager;

/** The periodic discovery refresh (RunnableDispatcher kind 21): target is the discovery it restarts. */
public final class ScanRefreshTask {
    public final DiscoveryManager target;

    public ScanRefreshTask(DiscoveryManager target) {
        this.target = target;
    }
}
